/*
 * Holds the state of a feed screen as public mutable fields with defaults, which callers read and
 * write directly. A few flags and the listeners list are static, so all instances share them. The
 * instance initializer runs on every construction and resets that shared state: it replaces the
 * static listeners list and sets five static flags back to false. It also gives each instance a
 * fresh TabState and an empty tabList. getTabStyle reads only tabState to pick a style string.
 */
package app.feed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import config.FeedConstants;
import tab.TabState;

public final class FeedState {
    /**
     * Static, so shared by every FeedState. Constructing any new instance resets hasLoaded,
     * isLoggedIn, isSubmitted, isEnabled and isRunning to false, while isVisible keeps its value.
     */
    public static boolean hasLoaded;
    public static boolean isLoggedIn;
    public static boolean isSubmitted;
    /**
     * Replaced with a new empty list whenever a FeedState is constructed, so entries added through
     * an earlier instance are dropped.
     */
    public static List<FeedEntry> listeners;
    public static boolean isEnabled;
    public static boolean isVisible;
    public static boolean isRunning;

    public String emptyHint;
    public String groupName;
    public JSONObject extraData;
    public String extraUrl;
    public String originText;

    public String apiVersion = "1.9";
    public String locale = "";
    public boolean useCache = true;
    public String body = "";
    public String message = "";

    public boolean isBusy = false;
    public String nextCursor = null;
    public JSONArray tabsJson = null;
    public JSONObject userJson = null;
    public JSONObject configJson = null;
    public String channelId = null;
    public String categoryName = null;
    public String deepLink = null;
    public String searchQuery = "";
    public String sortOrder = "";
    public HashMap<String, String> extraParams = null;
    /**
     * The null default is overwritten by the initializer block, which runs after this field
     * initializer, so a new instance starts with an empty list.
     */
    public List<TabEntry> tabList = null;
    public String coverUrl = null;
    public String badgeText = null;
    public JSONArray itemsJson = null;
    public String shareText = null;
    public JSONObject filterJson = null;
    public JSONObject skinJson = null;
    public String headerTitle = null;
    public JSONArray bannerJson = null;
    public String emptyText = "";
    public String loadingText = "";
    public JSONObject statsJson = null;
    public JSONArray feedJson = null;
    public String errorText = "";
    public boolean isRefreshing = false;
    public JSONObject replyJson = null;
    public JSONArray votesJson = null;
    /**
     * Starts as a new TabState after construction, because the initializer block runs after this
     * null assignment; getTabStyle still allows it to be set back to null.
     */
    public TabState tabState = null;
    public boolean showBadge = false;
    public boolean allowComments = false;
    public boolean isFirstPage = false;
    /**
     * Kept as a String, so callers compare or parse text rather than an int.
     */
    public String pageSize = "0";
    public int retryCount = 0;
    public String refreshKey = "";
    public JSONArray topicsJson = null;
    public boolean isPinned = false;
    public String userId = null;
    public String userName = null;
    public JSONArray recommendJson = null;
    public JSONObject statusJson = null;
    public JSONObject infoJson = null;
    public JSONObject noticeJson = null;
    public List<TabEntry> pendingItems = null;

    public JSONArray editJson = null;
    public JSONArray historyJson = null;
    public String openUrl = null;
    public String bannerText = "";
    public String moveTarget = "";
    public String hintText = "";
    public String unitLabel = "";
    public JSONObject questionJson = null;
    public JSONObject networkJson = null;
    public String lastUpdated = null;
    public int displayRank = 0;
    public String nextLabel = "";
    public String cacheKey = null;
    public String warningText = null;
    public String dataSource = null;

    public JSONObject layoutJson = null;
    public boolean showHeader = false;
    public boolean showFooter = false;
    public boolean isEmbedded = false;
    public boolean isDarkMode = false;
    public boolean hasVideo = false;
    public boolean hasImage = false;
    public boolean isLocked = false;
    public JSONObject detailJson = null;

    public String adLabel = null;
    public String commentText = null;
    public String mediaUrl = null;
    public String zoneName = null;
    public String zoneId = null;
    public String orderKey = null;
    public boolean isSelected = false;
    public int maxItems = 0;
    /**
     * Both style defaults are copied from FeedConstants when the instance is created.
     */
    public int tabStyle = FeedConstants.TAB_STYLE;
    public int defaultStyle = FeedConstants.DEFAULT_STYLE;
    public String genderText = null;
    public String footerText = null;
    public String actionText = null;
    public JSONObject extraJson = null;
    public boolean isSticky = false;
    public String avatarUrl = null;
    public String groupTitle = null;
    public String jumpPath = null;
    public boolean isExpanded = false;
    public int errorCode = 0;
    public int heightMode = 0;
    public String sessionTag = null;
    public String themeName = null;
    public String watermarkText = null;
    public String jsonKey = null;
    public String zoneLabel = null;
    public String queryText = "";
    public String userOrigin = null;
    public String tipText = null;
    public boolean hasTopBar = false;
    public TabEntry currentTab = null;
    public String attachText = "";

    // "2" while the tab state is 2, 3 or 5, otherwise "1"
    public final String getTabStyle() {
        // Reads the field once into a local, so the null check and the state read use the same
        // object. A null tabState yields "1".
        TabState tabState = this.tabState;
        if (tabState != null) {
            int state = tabState.state;
            if (state == 2 || state == 3 || state == 5) {
                return "2";
            }
        }
        return "1";
    }

    {
        // Runs on every construction, after the field initializers written above it, which is why
        // these assignments win over the null defaults of tabState and tabList.
        this.tabState = new TabState();
        this.tabList = new ArrayList<TabEntry>(1);
        listeners = new ArrayList<FeedEntry>(1);
        FeedState.isRunning = false;
        FeedState.isLoggedIn = false;
        FeedState.isSubmitted = false;
        FeedState.hasLoaded = false;
        FeedState.isEnabled = false;
        this.queryText = "";
    }
}
