/*
 * Drives the remaining app helpers one at a time through Robolectric: the share sheets and QQ
 * share, the router's tip popups, the swipe-and-drag helper, the fade-in adapter wrapper, the card
 * stroke, the feed state and cache, the card reader, the audio engine binders and the chat message
 * handler. Tests that need the app first log a user in on the shared driver, launch it, and then
 * call the router held from the AppController singleton. The list tests build a real RecyclerView
 * on a laid-out screen through list and rows. The idle helper drains the main looper around a
 * short sleep, so results posted from other threads are delivered before each assertion.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.ShareB;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.TipPopup;
import com.google.android.material.card.MaterialCardView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.briberix.BribeRix;
import app.chat.handler.ChatMessageHandler;
import app.chat.handler.ChatStateHolder;
import app.feed.FeedCache;
import app.feed.FeedState;
import app.feed.TabEntry;
import app.recycler.animation.AlphaInAnimationAdapter;
import app.share.qq.QqShareHelper;
import app.touch.MoveSwipeListener;
import app.touch.SwipeTouchHelper;
import app.ui.cardstyle.CardStyleHelper;
import audioengine.AudioEngine;
import audioengine.KaraokeFeature;
import base.AppController;
import base.BaseRouter;
import dialog.TipPopupDialog;
import hwaudio.HwAudioService;
import qqsdk.QqClient;
import qqsdk.QqError;
import qqsdk.QqUiListener;
import share.LinkShareDialog;
import share.PosterShareDialog;
import tipshow.TipPopupShowDialog;

/**
 * The share sheets and QQ share, the router's popups, and the helpers that nothing else joins.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Each test gets a fresh driver; the router is read once from the AppController singleton when
     * the test instance is built.
     */
    private final AppDriver app = new AppDriver();
    private final BaseRouter router = AppController.getInstance().getRouter();

    @Test
    public void theShareSheetsShareThroughQqWhichIsAbsent() {
        // The share sheets need a logged-in, launched app, because the router opens them over the
        // current activity.
        app.loginAs("13700000001", "小青", 0);
        app.launch();
        router.showShareDialog("poster");
        app.settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PosterShareDialog);
        router.showShareDialog("link");
        app.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof LinkShareDialog);
        assertEquals("分享链接", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());

        // With no QQ installed, tapping the QQ entry only shows a toast; the sheet staying open
        // shows the click does not dismiss it on failure.
        sheet.findViewById(R.id.tv_share_qq).performClick();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        // The helper is reached directly and its uiListener replaced, so that share's failure is
        // captured rather than shown to the user.
        QqShareHelper qq = QqShareHelper.getInstance(app.top());
        List<QqError> errors = new ArrayList<>();
        qq.uiListener = new QqUiListener() {
            public void onComplete(Object response) {
            }

            public void onError(QqError error) {
                errors.add(error);
            }

            public void onCancel() {
            }
        };
        // errors.get(0) throws if share never called onError, so this also fails when no error is
        // reported at all.
        qq.share(new ShareB(false, "聚缘", "http://example.org", "分享链接", null, "聚缘"));
        assertEquals(QqClient.ERROR_CLIENT_ABSENT, errors.get(0).errorCode);
    }

    @Test
    public void aTipPopupButtonOpensItsClientUrlAndATopTipShowsItsText() {
        app.loginAs("13700000002", "小白", 1);
        app.launch();
        TipPopup popup = new TipPopup();
        popup.setContent("完善资料可获得更多推荐");
        Button button = new Button();
        button.setContent("查看协议");
        // The button's client_url drives navigation: this url ends in UserPolicyActivity, with "1"
        // in the router's PARAM extra.
        button.setClient_url("url://m/agreements");
        popup.setButtons(Collections.singletonList(button));

        router.showTipPopup(popup);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipPopupDialog);
        ViewGroup buttons = dialog.findViewById(R.id.ll_buttons);
        // The buttons are the children of ll_buttons in the order of the popup's list, so index 0
        // is the only button set above.
        buttons.getChildAt(0).performClick();
        app.settle();
        // Clicking a button both dismisses the popup and routes to its url.
        assertTrue(!dialog.isShowing());
        assertEquals("com.bravatro.assemble.activity.UserPolicyActivity", app.top().getClass().getName());
        assertEquals("1", app.top().getIntent().getStringExtra(BaseRouter.PARAM));

        // A top tip needs only its content; the latest dialog must then be the TipPopupShowDialog,
        // already showing.
        TipPopup top = new TipPopup();
        top.setContent("有人看了你");
        router.showTopTipPopup(top);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipPopupShowDialog && dialog.isShowing());
    }

    @Test
    public void theSwipeHelperMovesThroughItsListenerAndFadesASwipedItem() {
        // Three rows of 120 px fit in the 800 px screen, so every holder is bound and
        // findViewHolderForAdapterPosition finds positions 0 and 1.
        RecyclerView list = list(3);
        SwipeTouchHelper helper = new SwipeTouchHelper();
        helper.attachToRecyclerView(list);
        List<String> moves = new ArrayList<>();
        helper.setMoveSwipeListener(new MoveSwipeListener() {
            public boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                moves.add(source.getAdapterPosition() + ">" + target.getAdapterPosition());
                return true;
            }

            public void onSwiped(RecyclerView.ViewHolder viewHolder) {
                moves.add("swiped " + viewHolder.getAdapterPosition());
            }
        });
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);

        // a vertical list drags up and down and swipes left and right
        assertEquals(androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(3, 12),
                helper.callback.getMovementFlags(list, first));
        // The callback passes onMove straight to the listener and returns the listener's answer,
        // which is recorded as "0>1".
        assertTrue(helper.callback.onMove(list, first, second));
        // The direction 4 is ItemTouchHelper.LEFT; the listener gets only the holder, recorded as
        // "swiped 1".
        helper.callback.onSwiped(second, 4);
        assertEquals("[0>1, swiped 1]", moves.toString());

        // A swipe draw with dX of -30 fades the row by its swiped share of the width: with the 480
        // px wide row, alpha is 1 - 30/480 = 0.9375.
        helper.callback.onChildDraw(new Canvas(), list, first, -30f, 0f, 1, true);
        assertEquals(1f - 30f / first.itemView.getWidth(), first.itemView.getAlpha(), 0.001f);
    }

    @Test
    public void theEntryAnimationFadesNewItemsInOnceAndPassesDataChangesOn() {
        List<String> rows = new ArrayList<>(Collections.nCopies(3, "row"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> rowsAdapter = rows(rows);
        // list(0) sets no adapter, so the wrapper below is the first adapter the list gets; the
        // default item animator is removed so only the wrapper's animation touches alpha.
        RecyclerView list = list(0);
        list.setItemAnimator(null);
        AlphaInAnimationAdapter adapter = new AlphaInAnimationAdapter(rowsAdapter);
        list.setAdapter(adapter);
        idle();
        assertEquals(3, list.getChildCount());
        // lastPosition holds the highest position already animated; after the three rows bind it
        // is 2.
        assertEquals(2, adapter.lastPosition);
        // Advancing the clock a second lets the fade-in run to its end, so the last row sits at
        // full alpha.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1f, list.getChildAt(2).getAlpha(), 0.001f);

        // a row bound again shows at rest, without its entry animation
        list.getChildAt(1).setAlpha(0.3f);
        // The change passes through the wrapper to the list; position 1 is at most lastPosition,
        // so rebinding sets alpha back to 1 instead of fading again.
        rowsAdapter.notifyItemChanged(1);
        idle();
        assertEquals(1f, list.getChildAt(1).getAlpha(), 0.001f);
        assertEquals(2, adapter.lastPosition);

        rows.add("row");
        // An inserted row at position 3 is past lastPosition, so it is animated and lastPosition
        // moves up to 3.
        rowsAdapter.notifyItemInserted(3);
        idle();
        assertEquals(4, list.getChildCount());
        assertEquals(3, adapter.lastPosition);
    }

    @Test
    public void theCardStrokeWidensThePaddingByTheStrokeOnlyOnce() {
        MaterialCardView card = new MaterialCardView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        // The padding is set before the helper exists, so the helper starts from 16 on every side.
        card.setContentPadding(16, 16, 16, 16);
        CardStyleHelper helper = new CardStyleHelper(card);
        helper.setStrokeColor(Color.RED);
        helper.setStrokeWidth(2);
        // A 2 px stroke adds its width to the 16 px padding: 18.
        assertEquals(18, card.getContentPaddingLeft());
        helper.setStrokeWidth(4);
        // Changing the stroke to 4 takes the old 2 back off before adding 4, so the padding is 16
        // + 4 = 20 rather than 22, on every side.
        assertEquals(20, card.getContentPaddingLeft());
        assertEquals(20, card.getContentPaddingBottom());
        // The stroke is drawn as a GradientDrawable set as the card's foreground.
        assertTrue(card.getForeground() instanceof GradientDrawable);
    }

    @Test
    public void theFeedStateNamesItsTabStyleAndTheCacheKeepsJson() throws Exception {
        FeedState state = new FeedState();
        // A fresh state names tab style "1"; setting tabState.state to 3 switches it to "2".
        assertEquals("1", state.getTabStyle());
        state.tabState.state = 3;
        assertEquals("2", state.getTabStyle());

        FeedCache cache = new FeedCache();
        cache.put("skin", new JSONObject("{\"color\":\"red\"}"));
        cache.put("title", "动态");
        assertEquals("red", cache.getJsonObject("skin").getString("color"));
        // getJsonObject returns null for a key whose value is a plain string, instead of
        // converting or throwing.
        assertNull(cache.getJsonObject("title"));
    }

    @Test
    public void eachCardReaderHandsItsCardsToTheListener() {
        List<ArrayList<TabEntry>> lists = new ArrayList<>();
        // The listener is called once per list loaded; the loop idles at most 100 times, so a list
        // that never arrives fails the count check instead of hanging the test.
        new BribeRix(RuntimeEnvironment.getApplication(), lists::add).loadCardList();
        for (int i = 0; i < 100 && lists.size() < 3; i++) {
            idle();
        }
        assertEquals(3, lists.size());
        // All three lists arrive empty here.
        assertTrue(lists.get(0).isEmpty() && lists.get(1).isEmpty() && lists.get(2).isEmpty());
    }

    @Test
    public void theAudioEngineProxiesReachTheEngineService() throws Exception {
        HwAudioService service = new HwAudioService();
        // The binder from getEngine is wrapped in its AIDL interface; the parameter lands in the
        // service's engineParams map.
        AudioEngine.Stub.asInterface(service.getEngine()).setEngineParams("karaoke_mode", "on");
        assertEquals("on", service.engineParams.get("karaoke_mode"));

        KaraokeFeature karaoke = KaraokeFeature.Stub.asInterface(service.getKaraoke());
        assertTrue(karaoke.isReady());
        // The karaoke state is 0 before the feature is enabled and 1 after applyEnabled(true).
        assertEquals(0, karaoke.getState());
        karaoke.applyEnabled(true);
        karaoke.setOption("volume", 60);
        karaoke.setTrack("song.mp3");
        assertEquals(1, karaoke.getState());
        // Options and the track are stored on the service itself, so the test reads them back from
        // its fields.
        assertEquals(Integer.valueOf(60), service.karaokeOptions.get("volume"));
        assertEquals("song.mp3", service.karaokeTrack);
    }

    @Test
    public void theChatHandlerPassesMessagesOneAndTwoToTheListener() {
        ChatStateHolder holder = new ChatStateHolder();
        List<String> calls = new ArrayList<>();
        holder.setListener(new ChatStateHolder.Listener() {
            public void onFirstMessage() {
                calls.add("first");
            }

            public void onSecondMessage() {
                calls.add("second");
            }
        });
        // ChatMessageHandler runs as the Handler's callback on the main looper, so messages reach
        // it in the order they were sent.
        Handler handler = new Handler(Looper.getMainLooper(), new ChatMessageHandler(holder));
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessage(1);
        // What 9 names is not handled: no listener call follows and the handled count stays at 2.
        handler.sendEmptyMessage(9);
        idle();
        assertEquals("[second, first]", calls.toString());
        assertEquals(2, holder.getHandledCount());
    }

    /** A vertical list of n plain rows, laid out on a screen. */
    private RecyclerView list(int n) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        if (n > 0) {
            list.setAdapter(rows(new ArrayList<>(Collections.nCopies(n, "row"))));
        }
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        idle();
        return list;
    }

    /**
     * The adapter reads the caller's list on every bind and count, so rows added to it show up
     * once the adapter is notified.
     */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(List<String> rows) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                // Every row is a fixed 120 px tall and as wide as the list, which the fade and
                // swipe arithmetic above relies on.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
    }

    /**
     * Drains the main looper, sleeps 20 ms so work on other threads can post its results, then
     * drains again to deliver them; an interrupt during the sleep is kept on the thread rather
     * than swallowed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
