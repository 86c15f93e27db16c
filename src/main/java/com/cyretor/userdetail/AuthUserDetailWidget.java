/*
 * Shows one user's profile page: a photo banner with a row of thumbnails under it, two tabbed
 * fragments, and actions for greeting, chat, calls, gifts, following, a user remark and exchanging
 * a location or contact. onAfterCreate reads a UserForm parameter, decides from its user id
 * whether the page is the viewer's own, builds the tabs and asks the presenter to load the user.
 * The presenter answers through UserDetailView callbacks such as onUserLoaded, onFollowChanged,
 * onChatUpSuccess and onRemarkUpdated, which redraw the views. Most clicks go through one listener
 * that checks presenter.getUser() for null and then hands off to the presenter or its router. The
 * fields userId, isSelf, dataLoaded, address and swapLocationPending carry state between these
 * callbacks, the location request and the dialogs.
 */
package com.cyretor.userdetail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenLinearLayout;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.ExchangeWechatDialog;
import com.app.dialog.LocationDialog;
import com.app.dialog.UserDetailDialog;
import com.app.model.RuntimeData;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Album;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GroupAbility;
import com.app.model.protocol.bean.Location;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.TipPopup;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserForm;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.PictureSelectUtil;
import com.app.util.StatusBarHelper;
import com.app.util.Util;
import com.app.views.GiftComboView;
import com.app.views.GiftView;
import com.cyretor.bjtayh.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.bravatro.cyretor.dialog.RechargeDialog;

import app.album.AlbumFragment;

import adapter.TabPagerAdapter;

import image.ImageLoader;
import mvp.Presenter;

import detail.UserDetailPresenter;
import detail.UserDetailView;

import dialog.ActionSheet;
import dialog.ConfirmDialog;
import dialog.MessageDialog;

import listener.ConfirmListener;
import listener.ViewClickListener;

import data.DataManager;
import data.LocalCache;

import permission.DeniedPermission;
import permission.PermissionCallback;
import permission.PermissionDialogHelper;

import app.user.profile.UserDataFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import remark.RemarkDialog;

import form.ChatInviteRequest;

import sheet.SheetItem;

import java.util.ArrayList;
import java.util.List;

public class AuthUserDetailWidget extends BaseWidget implements UserDetailView, GiftView.GiftCallback {
    /**
     * Greeting block for viewers who are not VIP; it is selected once the greeting has been sent
     * (ring status 1 in onUserLoaded, or after onChatUpSuccess).
     */
    public AnsenLinearLayout accostLayout;
    /**
     * Small greeting text used for VIP viewers instead of accostLayout; selected means the
     * greeting was already sent.
     */
    public AnsenTextView chatupSmallText;
    /**
     * Shown for VIP viewers in place of chatupSmallText when the ring status is 2.
     */
    public AnsenTextView gotoChatText;
    public AppBarLayout appBar;
    public AnsenTextView ageText;
    public SlidingTabLayout tabLayout;
    /**
     * Thumbnail row under the banner; child i stands for banner page i, with the avatar at index
     * 0, so setImageBackground can highlight by page index.
     */
    public ViewGroup pageLayout;
    public ImageView userBgView;
    public ViewPager viewPager;
    public ImageView moreIcon;
    public ViewPager bannerPager;
    public BannerAdapter bannerAdapter;
    public TabPagerAdapter pagerAdapter;

    /**
     * True when the shown user id equals the current user's id; set in onAfterCreate, it hides the
     * bottom bar and title menu and turns the more icon into an edit button.
     */
    public boolean isSelf;
    public GiftView giftView;
    public GiftComboView giftComboView;

    public SVGAImageView accostSvga;//招呼动画
    public SVGAImageView guideSvga;

    public ImageLoader imageLoader;

    /**
     * Parameter handed to the page; if it is null or not a UserForm, onAfterCreate finishes the
     * page.
     */
    public UserForm userForm;
    public UserDetailPresenter presenter;
    /**
     * getPermissions fetches the location directly only when hasPermissions reports both of these
     * as granted.
     */
    public String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Id of the shown user, copied from userForm.userid; every reload, the gift view and the gift
     * combo use it.
     */
    public int userId;
    public UserDataFragment infoFragment;
    public AlbumFragment dynamicFragment;
    /**
     * Last address read from a location result; a null result leaves it as it was, and it is what
     * showSwapLocationDialog receives.
     */
    public String address;
    /** Set while the exchange-location dialog waits for the location that getLocation asks for. */
    public boolean swapLocationPending;

    /**
     * Stays false until the first onUserLoaded completes; the edit button on the user's own page
     * ignores clicks until then.
     */
    public boolean dataLoaded = false;
    /**
     * Where the page was opened from; "feed" makes selectFeedTabDelayed switch to the second tab.
     * When the form leaves it empty, a cached "open" value is used.
     */
    public String from;

    public AuthUserDetailWidget(@NonNull Context context) {
        super(context);
    }

    public AuthUserDetailWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthUserDetailWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Routes every listed view id to clickListener, which branches on the id. The banner adapter
     * starts with no data and is filled in onUserLoaded; an offscreen limit of 3 keeps up to three
     * banner pages on each side of the current one alive.
     */
    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_title_back, clickListener);
        setViewOnClick(R.id.iv_more, clickListener);
        setViewOnClick(R.id.iv_back, clickListener);
        setViewOnClick(R.id.iv_title_more, clickListener);
        setViewOnClick(R.id.tv_private_message, clickListener);
        setViewOnClick(R.id.rl_accost, clickListener);
        setViewOnClick(R.id.tv_follow, clickListener);
        setViewOnClick(R.id.iv_create_dynamic, clickListener);
        setViewOnClick(R.id.tv_bottom_gift, clickListener);
        setViewOnClick(R.id.tv_bottom_call, clickListener);
        setViewOnClick(R.id.tv_exchange_weixin, clickListener);
        setViewOnClick(R.id.ll_no_real, clickListener);
        setViewOnClick(R.id.iv_gift, clickListener);
        setViewOnClick(R.id.ll_accost, clickListener);
        setViewOnClick(R.id.ll_call, clickListener);
        setViewOnClick(R.id.tv_chatup_small, clickListener);
        setViewOnClick(R.id.tv_goto_chat_small, clickListener);

        // Pull-to-refresh lands in onRefresh, which reloads the user; load-more is turned off in
        // onCreateContent.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        giftView.setCallback(giftListener);
        appBar.addOnOffsetChangedListener(appBarListener);

        // Banner page changes move the highlight in the thumbnail row; album taps open the preview
        // through albumClickListener.
        bannerPager.addOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageStateListener);
        bannerAdapter = new BannerAdapter(mActivity, null);

        bannerAdapter.setClickListener(albumClickListener);
        bannerPager.setOffscreenPageLimit(3);
        bannerPager.setAdapter(bannerAdapter);

    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onClick(View v) {
            // Every back button leaves through finish, which releases the presenter before
            // closing.
            if (v.getId() == R.id.iv_back || v.getId() == R.id.view_top_left || v.getId() == R.id.iv_title_back) {
                finish();
                return;
            } else if (v.getId() == R.id.tv_private_message) {
                // The user is null until the first load answers, so taps before then do nothing.
                if (presenter.getUser() == null) {
                    return;
                }
                presenter.getRouter().openAuthChatById(presenter.getUser().getId());
            } else if (v.getId() == R.id.tv_bottom_call) {
                // The voice call starts only after the permission helper reports a grant; see
                // callWithPermission.
                callWithPermission("audio", null);

            } else if (v.getId() == R.id.tv_bottom_gift) {
                giftView.loadData();
                giftView.open();
            } else if (v.getId() == R.id.rl_accost) {
                if (presenter.getUser() == null) {
                    return;
                }
                // Ring status picks the action: 0 sends a greeting through presenter.chatUp, 1
                // only shows the old_chatup toast and stops and hides the greeting animation, 2
                // opens the chat with this user. Any other value does nothing.
                if (presenter.getUser().getRing_status() == 0) {
                    presenter.chatUp();
                } else if (presenter.getUser().getRing_status() == 1) {
                    showToast(getString(R.string.old_chatup));
                    accostSvga.stopAnimation(false);
                    accostSvga.setVisibility(GONE);
                } else if (presenter.getUser().getRing_status() == 2) {
                    //跳转到聊天界面
                    presenter.getRouter().openAuthChatById(presenter.getUser().getId());
                }
            } else if (v.getId() == R.id.ll_accost) {
                if (presenter.getUser() == null) {
                    return;
                }
                // Unlike rl_accost, this block greets without looking at the ring status.
                presenter.chatUp();

            } else if (v.getId() == R.id.tv_exchange_weixin) {
                // A chooser dialog: the location path sets swapLocationPending before getLocation,
                // so the location callback knows to open the swap dialog; the contact path opens
                // the exchange dialog directly.
                final UserDetailDialog userDetailDialog = new UserDetailDialog(getContext());
                userDetailDialog.setCallback(new UserDetailDialog.Callback() {
                    @Override
                    public void onExchangeLocation() {
                        userDetailDialog.dismiss();
                        // Set before the request so the callback sees it even if the location
                        // answer comes back at once.
                        swapLocationPending = true;
                        getLocation();
                    }

                    @Override
                    public void onExchangeWechat() {
                        userDetailDialog.dismiss();
                        showExchangeWechatDialog();
                    }
                });
                userDetailDialog.show();
            } else if (v.getId() == R.id.tv_follow) {
                // When the viewer has blacklisted this user, a toast is shown and the follow state
                // is not toggled.
                if (presenter.getUser() != null && presenter.getUser().isBlacking()) {
                    //你已经拉黑了他
                    showToast("你已经拉黑了TA");
                    return;
                }
                presenter.toggleFollow();
            } else if (v.getId() == R.id.iv_more) {
                // On the user's own page the icon opens profile editing, but only after the first
                // load; on other pages it opens the action sheet once the user has loaded.
                if (isSelf) {

                    if (!dataLoaded) return;

                    presenter.getRouter().openAuthEditInfo("");
                } else {

                    if (presenter.getUser() == null) {
                        return;
                    }
                    showMoreMenu();
                }

            } else if (v.getId() == R.id.iv_title_more) {

                if (presenter.getUser() == null) {
                    return;
                }
                showMoreMenu();
            } else if (v.getId() == R.id.iv_create_dynamic) {//发布动态
                presenter.getRouter().openCreateDynamic();
            } else if (v.getId() == R.id.ll_no_real) {
                presenter.getRouter().openRealPeopleAuth();
            } else if (v.getId() == R.id.iv_gift) {
                showGiftPanel();
            } else if (v.getId() == R.id.ll_call) {//电话
                // Builds a popup locally with two buttons, confirm first (background style, client
                // url "config") and cancel second (close style), and no close icon; what the
                // buttons do is left to the router.
                TipPopup tipPopup = new TipPopup();
                ArrayList<Button> buttons = new ArrayList<>();
                Button confirm = new Button();
                confirm.setContent("确认");
                confirm.setStyle("background");
                confirm.setClient_url("config");
                Button cancel = new Button();
                cancel.setContent("取消");
                cancel.setStyle("close");

                buttons.add(confirm);
                buttons.add(cancel);
                tipPopup.setButtons(buttons);
                tipPopup.setTitle("收费提醒");
                tipPopup.setShow_close(false);
                presenter.getRouter().showTipPopup(tipPopup);
            } else if (v.getId() == R.id.tv_chatup_small) {
                if (presenter.getUser() == null) {
                    return;
                }
                // VIP-sized greeting: status 0 greets, status 1 only toasts; status 2 is handled
                // by gotoChatText instead.
                if (presenter.getUser().getRing_status() == 0) {
                    presenter.chatUp();
                } else if (presenter.getUser().getRing_status() == 1) {
                    showToast(getString(R.string.old_chatup));
                }
            } else if (v.getId() == R.id.tv_goto_chat_small) {//聊天界面
                if (presenter.getUser() == null) {
                    return;
                }
                presenter.getRouter().openAuthChatById(presenter.getUser().getId());
            }
        }
    };

    /**
     * The typed content goes to presenter.exchangeWechat, and a statistics event is recorded right
     * after, whatever the exchange's outcome.
     */
    public void showExchangeWechatDialog() {
        final ExchangeWechatDialog dialog = new ExchangeWechatDialog(getContext());
        dialog.setCallback(new ExchangeWechatDialog.ExchangeCallback() {
            @Override
            public void onConfirm(String content) {
                presenter.exchangeWechat(content);
                RuntimeData.getInstance().addStatisticalEvent("swap_wechat", "个人主页");
            }
        });
        dialog.show();
    }

    /**
     * The address is captured when the dialog is built. onSwap sends it to the presenter and
     * records an event; onDefault swaps the default text for the address, but only when the
     * address is not empty, so an empty address keeps the default text showing.
     */
    public void showSwapLocationDialog(final String address) {
        final LocationDialog dialog = new LocationDialog(getContext());
        final AnsenTextView contentText = dialog.findViewById(R.id.tv_content);
        final AnsenTextView defaultText = dialog.findViewById(R.id.tv_default);
        dialog.setCallback(new LocationDialog.LocationCallback() {
            @Override
            public void onSwap() {
                presenter.exchangeLocation(address);
                RuntimeData.getInstance().addStatisticalEvent("swap_location", "个人主页");
            }

            @Override
            public void onDefault() {
                if (!TextUtils.isEmpty(address)) {
                    defaultText.setVisibility(GONE);
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(address);
                }
            }
        });
        dialog.show();
    }

    /**
     * Follow text and selected state both follow user.isFollowing(); onUserLoaded ends with the
     * same pair of updates.
     */
    @Override
    public void onFollowChanged(User user) {

        if (user.isFollowing()) {
            setSelected(R.id.tv_follow, true);
            setText(R.id.tv_follow, getString(R.string.userdetail_yi_follow));
        } else {
            setSelected(R.id.tv_follow, false);
            setText(R.id.tv_follow, getString(R.string.userdetail_follow));
        }
    }

    @Override
    public void onUserLoaded(User user) {
        // Returns before touching any view when Util.isActivityUseable rejects mActivity.
        if (!Util.isActivityUseable(mActivity)) return;
        // On the user's own page the audio status is copied into the current user object so it
        // matches what was just loaded.
        if (user.getId() == presenter.getCurrentUser().getId()) {
            presenter.getCurrentUser().setAudio_status(user.getAudio_status());
        }
        // The feed tab is given the user id and the info tab the loaded user plus the original
        // form.
        dynamicFragment.onPageSelected(userId);
        infoFragment.updateUser(user, userForm);
        setVisibility(R.id.rl_user_info, VISIBLE);
        // The nickname may carry HTML and is shown in three places; an empty nickname leaves the
        // previous text unchanged.
        if (!TextUtils.isEmpty(user.getNickname())) {
            setText(R.id.tv_title_nickname_one, Html.fromHtml(user.getNickname()));
            setText(R.id.tv_title_nickname, Html.fromHtml(user.getNickname()));
            setText(R.id.tv_nickname, Html.fromHtml(user.getNickname()));
        }
        // Distance goes INVISIBLE, keeping its space, while a missing constellation goes GONE and
        // frees its space.
        if (!TextUtils.isEmpty(user.getDistance())) {
            setVisibility(R.id.tv_userdetail_distance, View.VISIBLE);
            setText(R.id.tv_userdetail_distance, user.getDistance());
        } else {
            setVisibility(R.id.tv_userdetail_distance, View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(user.getConstellation())) {
            setText(R.id.tv_constellation, user.getConstellation());
            setVisibility(R.id.tv_constellation, View.VISIBLE);
        } else {
            setVisibility(R.id.tv_constellation, GONE);
        }
        // Layout by ring status and VIP: VIP viewers use the small greeting/chat texts, others use
        // accostLayout, its tv_chatup label and the greeting animation. For example, status 1 for
        // a VIP shows chatupSmallText selected and hides gotoChatText; for a non-VIP it sets the
        // already-greeted text, hides the animation and selects accostLayout.
        if (user.getRing_status() == 0) {//来聊聊招呼
            if (presenter.getCurrentUser().isVip()) {
                chatupSmallText.setSelected(false);
                chatupSmallText.setVisibility(View.VISIBLE);
                gotoChatText.setVisibility(GONE);
            } else {
                setText(R.id.tv_chatup, getString(R.string.chat_up));
                accostLayout.setSelected(false);
                setVisibility(R.id.svga_accost, View.VISIBLE);
            }

        } else if (user.getRing_status() == 1) {
            if (presenter.getCurrentUser().isVip()) {
                chatupSmallText.setSelected(true);
                chatupSmallText.setVisibility(View.VISIBLE);
                gotoChatText.setVisibility(GONE);
            } else {
                setText(R.id.tv_chatup, getString(R.string.str_yetaccost_chatup_yi));
                setVisibility(R.id.svga_accost, GONE);
                accostLayout.setSelected(true);
            }

        } else if (user.getRing_status() == 2) {
            if (presenter.getCurrentUser().isVip()) {
                chatupSmallText.setVisibility(GONE);
                gotoChatText.setVisibility(View.VISIBLE);
            } else {
                setText(R.id.tv_chatup, getString(R.string.goto_chat));
                accostLayout.setSelected(false);
                setVisibility(R.id.svga_accost, GONE);
            }

        }
        // The age is shown as a number; the age view is selected when sex is 1.
        ageText.setText(String.valueOf(user.getAge()));
        ageText.setSelected(user.getSex() == 1);

        // With an avatar, the banner list is the avatar first and then each album, and the
        // thumbnail row is rebuilt in the same order. For example, a user with 3 albums gets 4
        // banner pages and 4 thumbnails, with thumbnail 0 (the avatar) highlighted.
        if (!TextUtils.isEmpty(user.getAvatar_url())) {
            bannerPager.setVisibility(VISIBLE);
            userBgView.setVisibility(View.INVISIBLE);
            ArrayList<Album> albums = new ArrayList<>();
            ImageView view = new AnsenImageView(mActivity, null);
            imageLoader.load(user.getAvatar_url(), view);
            view.setBackground(getResources().getDrawable(R.drawable.item_image_bg));
            // Each thumbnail is a 35dp image inside a 40dp slot with 6px side margins and 5px
            // padding.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayHelper.dp2px(35), DisplayHelper.dp2px(35));
            view.setLayoutParams(layoutParams);
            view.setPaddingRelative(5, 5, 5, 5);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(DisplayHelper.dp2px(40), DisplayHelper.dp2px(40)));
            linearLayoutParams.leftMargin = 6;
            linearLayoutParams.rightMargin = 6;
            // Clearing first keeps repeated loads from stacking thumbnails.
            pageLayout.removeAllViews();
            pageLayout.addView(view, linearLayoutParams);

            Album album = new Album();
            album.setFile_url(user.getAvatar_url());
            albums.add(album);
            // On the user's own page the avatar url, status and status text are copied into the
            // current user object.
            if (user.getId() == presenter.getCurrentUser().getId()) {
                presenter.getCurrentUser().setAvatar_url(user.getAvatar_url());
                presenter.getCurrentUser().setAvatar_status(user.getAvatar_status());
                presenter.getCurrentUser().setAvatar_status_text(user.getAvatar_status_text());
            }

            // Albums are added only when the list is non-empty; the first loop fills the banner
            // data and the second adds thumbnails in the same order, so thumbnail i and page i
            // always match.
            if (user.getAlbums() != null && user.getAlbums().size() > 0 && bannerAdapter != null) {

                for (int i = 0; i < user.getAlbums().size(); i++) {
                    albums.add(user.getAlbums().get(i));
                }
                for (int i = 0; i < user.getAlbums().size(); i++) {
                    AnsenImageView view1 = new AnsenImageView(mActivity, null);
                    imageLoader.load(user.getAlbums().get(i).getSmall_url(), view1);
                    ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(DisplayHelper.dp2px(35), DisplayHelper.dp2px(35));
                    view1.setLayoutParams(layoutParams1);
                    view1.setBackground(getResources().getDrawable(R.drawable.item_image_bg_unselect));
                    view1.setPaddingRelative(5, 5, 5, 5);


                    LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(
                            new ViewGroup.LayoutParams(DisplayHelper.dp2px(40), DisplayHelper.dp2px(40)));
                    linearLayoutParams1.leftMargin = 6;
                    linearLayoutParams1.rightMargin = 6;
                    pageLayout.addView(view1, linearLayoutParams1);
                }
            }
            // The presenter and the banner adapter get the same list.
            presenter.setAlbums(albums);

            bannerAdapter.setData(albums);
        } else {
            // Without an avatar the banner and thumbnails are hidden and the plain background
            // image is shown instead; albums are not shown at all.
            bannerPager.setVisibility(INVISIBLE);
            pageLayout.setVisibility(INVISIBLE);
            userBgView.setVisibility(VISIBLE);
        }


        // The guide animation plays once, 3 seconds after the load, only on other users' pages and
        // only when the user flags it; each load that meets these conditions queues another run.
        if (guideSvga != null && user.isGuide_ring() && !isSelf) {
            guideSvga.setLoops(1);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideSvga.startAnimation("svga_userdetail_accost_heart_guide.svga");
                }
            }, 3 * 1000);
        }
        // "feed" selects index 1, the AlbumFragment tab added second in setupTabs; anything else
        // selects the info tab.
        if (TextUtils.equals("feed", user.getSelect_tab())) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

        // Set only after all views are filled, which unlocks the edit button on the user's own
        // page.
        dataLoaded = true;



        // A sealed account gets a message dialog whose confirm button finishes the page through
        // sealAccountListener.
        if (user.isSealAccount()) {
            MessageDialog sealDialog = new MessageDialog(getContext(),
                    getString(R.string.user_seal_account));
            sealDialog.setConfirmText(getString(R.string.got_it));
            sealDialog.setCallback(sealAccountListener);
            sealDialog.show();
        }
        setText(R.id.tv_follow, getString(user.isFollowing() ? R.string.userdetail_yi_follow : R.string.userdetail_follow));
        setSelected(R.id.tv_follow, user.isFollowing());

        // A server-sent popup is handed to DataManager to show.
        if (user.getTip_popup() != null) {
            DataManager.getInstance().showTipPopup(user.getTip_popup());
        }
    }

    public ConfirmListener sealAccountListener = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            finish();
        }
    };


    /**
     * Releases the presenter before the page closes; the back buttons, the back key, the
     * sealed-account dialog and a bad parameter all leave through here.
     */
    @Override
    public void finish() {
        presenter.release();
        super.finish();
    }

    /**
     * Acts on the key of the tapped sheet item; keys that match no branch, such as "cancle", do
     * nothing.
     */
    public ActionSheet.ItemClickListener menuListener = new ActionSheet.ItemClickListener() {
        @Override
        public void onItemClick(int pos, SheetItem item) {
            if (TextUtils.equals(item.getKey(), "report")) {
                presenter.getRouter().reportUserById(presenter.getUser().getId());
            } else if (TextUtils.equals(item.getKey(), "change_black")) {
                presenter.toggleBlack();
            } else if (TextUtils.equals(item.getKey(), "change_follow")) {
                presenter.toggleFollow();
            } else if ("video".equals(item.getKey())) {
                // When the ability carries a popup, its error code is set to -2 and it goes to
                // presenter.handleAbility instead of a call; otherwise the call goes through the
                // permission request.
                GroupAbility groupAbility = presenter.findAbility("video");
                if (groupAbility != null && groupAbility.getTip_popup() != null) {
                    groupAbility.setError_code(-2);
                    presenter.handleAbility(groupAbility, false);
                    return;
                }
                callWithPermission("video", null);
            } else if ("audio".equals(item.getKey())) {
                GroupAbility groupAbility = presenter.findAbility("audio");
                if (groupAbility != null && groupAbility.getTip_popup() != null) {
                    groupAbility.setError_code(-2);
                    presenter.handleAbility(groupAbility, false);
                    return;
                }
                callWithPermission("audio", null);
                RuntimeData.getInstance().addStatisticalEvent("dial_voice", "拨打");

            } else if (TextUtils.equals(item.getKey(), "user_note_remark")) {
                // The remark dialog starts with the existing remark when it is non-empty,
                // otherwise with the nickname.
                String currentRemark = presenter.getUser().getRemark() != null && !presenter.getUser().getRemark().isEmpty() ? presenter.getUser().getRemark() : presenter.getUser().getNickname();
                RemarkDialog remarkDialog = new RemarkDialog(getContext(), currentRemark);
                remarkDialog.setCallback(new RemarkDialog.Callback() {
                    @Override
                    public void onConfirm(String remark) {
                        presenter.updateRemark(remark);
                    }
                });
                remarkDialog.show();
            }
        }
    };

    /**
     * Builds the sheet in a fixed order: remark, report, blacklist, follow, cancel. The blacklist
     * and follow labels flip with the user's current state, so presenter.getUser() must be
     * non-null, which both callers check first.
     */
    public final void showMoreMenu() {
        List<SheetItem> items = new ArrayList<>();
        items.add(new SheetItem(getString(R.string.user_note), "user_note_remark", -1));
        items.add(new SheetItem(getString(R.string.report), "report", -1));
        items.add(new SheetItem(getString(presenter.getUser().isBlacking() ? R.string.remove_black_list : R.string.pull_black), "change_black", -1));
        items.add(new SheetItem(getString(presenter.getUser().isFollowing() ? R.string.cancel_follow : R.string.follow), "change_follow", -1));
        items.add(new SheetItem(getString(R.string.cancel), "cancle", -1));
        ActionSheet actionSheet = new ActionSheet(mActivity, items);
        actionSheet.setItemClickListener(menuListener);
        actionSheet.show();
    }

    /**
     * Matches the ring status 1 layout of onUserLoaded, so the page shows the greeting as sent
     * without a reload.
     */
    @Override
    public void onChatUpSuccess() {
        if (presenter.getCurrentUser().isVip()) {
            chatupSmallText.setVisibility(View.VISIBLE);
            chatupSmallText.setSelected(true);
            gotoChatText.setVisibility(GONE);
        } else {
            accostLayout.setSelected(true);
            setText(R.id.tv_chatup, getString(R.string.str_yetaccost_chatup_yi));
            accostSvga.stopAnimation(false);
            setVisibility(R.id.svga_accost, View.GONE);
        }
    }

    @Override
    public void onShowGift() {
        if (giftView != null) {
            giftView.loadData();
            giftView.open();
        }
    }

    /**
     * An empty remark falls back to the nickname, both on screen and in the stored chat list
     * entry; the entry is updated only when one exists for this user.
     */
    @Override
    public void onRemarkUpdated(String remark) {
        if (!TextUtils.isEmpty(remark)) {
            setText(R.id.tv_nickname, remark);
        } else {
            setText(R.id.tv_nickname, presenter.getUser().getNickname());
            remark = presenter.getUser().getNickname();
        }
        ChatListDM chatListDM = ChatListDM.findByUserId(presenter.getUser().getId());
        if (chatListDM != null) {
            chatListDM.setRemark(remark);
            chatListDM.update();
        }
    }

    /**
     * Also stops the pull-to-refresh spinner once a request ends.
     */
    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * The no-permission hint is hidden before the request. A null location leaves the saved
     * address as it was. The answer comes later; an exchange of locations waiting for it then
     * shows its dialog.
     */
    public void getLocation() {

        // Stores the address and updates the runtime location when one arrives. If a swap is
        // waiting, the flag is cleared before the dialog opens, so a later location answer does
        // not reopen it.
        RequestDataCallback callback = new RequestDataCallback<Location>() {
            @Override
            public void dataCallback(Location location) {
                if (location != null) {
                    address = location.getAddrStr();
                    RuntimeData.getInstance().updateLocation(location);
                }
                if (swapLocationPending) {
                    swapLocationPending = false;
                    showSwapLocationDialog(address);
                }
            }
        };

        // Hides the no-permission hint before the request starts.
        setVisibility(R.id.ll_location_no_permission, GONE);
        LocalCache.getInstance().requestLocation(callback);
    }

    /**
     * Creates the presenter and the image loader on first use; later calls return the same
     * presenter.
     */
    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new UserDetailPresenter(this);
        }
        if (imageLoader == null)
            imageLoader = new ImageLoader(-1);
        return presenter;
    }

    /**
     * Same as the gift button but guarded against a missing gift view.
     */
    public void showGiftPanel() {
        if (giftView != null) {
            giftView.loadData();
            giftView.open();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 26) {
            // The edited current user shows at once; it carries no posts or photos, which the
            // profile's reload brings back.
            onUserLoaded(presenter.getCurrentUser());
            // The reload follows the immediate redraw so the page ends with the full server data.
            presenter.loadUserDetail(userId);
        }
        if (requestCode == 16) {
            presenter.loadUserDetail(userId);
        }

        // Reads the position from the "ADAPTER_POSITION" extra (default 0), highlights that
        // thumbnail and moves the banner to it.
        if (requestCode == 25) {
            int currentItem = data.getIntExtra("ADAPTER_POSITION", 0);
            setImageBackground(currentItem);
            bannerPager.setCurrentItem(currentItem);
        }


        // Each picked image becomes a selected Album with its real path as preview and its path as
        // file; the list is handed to dynamicFragment once, after the last item, so an empty
        // selection hands over nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelectUtil.getSelectResult(data);
            List<Album> selectAlbums = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                LocalMedia media = images.get(i);
                Album album = new Album();
                album.setPreview_url(media.getRealPath());
                album.setFile_url(media.getPath());
                album.setSelected(true);
                selectAlbums.add(album);
                if (i == images.size() - 1) {
                    dynamicFragment.onImagesAdded(selectAlbums);
                }
            }


        }
    }


    /**
     * Finishes the page when the parameter is not a UserForm or is null.
     */
    @Override
    public void onAfterCreate() {
        try {
            this.userForm = (UserForm) getParam();
        } catch (Exception e) {
            finish();
            return;
        }
        // Starts the location fetch, or shows the location-disabled dialog, before the form is
        // checked for null.
        getPermissions();
        if (userForm == null) {
            finish();
            return;
        }
        userId = userForm.userid;
        // isSelf must be known before the icon and bottom bar are set below, and onUserLoaded
        // reads it again later.
        isSelf = userId == presenter.getCurrentUser().getId();
        from = userForm.from;
        setupTabs();
        // The cached "open" value is only a fallback for an empty from.
        if (TextUtils.isEmpty(from)) from = (String) presenter.getCache().getObject("open", true);
        if (isSelf) {
            setImageResource(moreIcon, R.mipmap.icon_edit_profile);
            setVisibility(R.id.ll_bottom, GONE);
            setVisibility(R.id.iv_title_more, GONE);
        } else {
            setImageResource(moreIcon, R.mipmap.icon_more_auth);
            setVisibility(R.id.ll_bottom, VISIBLE);
        }
        // The gift view is bound to the shown user so gifts go to this user id.
        giftView.init(mActivity, userId, null, false);
        if (accostSvga != null) {
            accostSvga.startAnimation("chat_up_userdetail.svga");
        }
        // Starts on the info tab; selectFeedTabDelayed may switch to the feed tab 300 ms later.
        viewPager.setCurrentItem(0, true);
        tabLayout.setCurrentTab(0);

        selectFeedTabDelayed();
        showProgress();
        // The answer arrives in onUserLoaded.
        presenter.loadUserDetail(userId);
    }

    /**
     * A sent gift reloads the user so the page shows fresh data.
     */
    @Override
    public void onGiftSend(Gift gift) {
        presenter.loadUserDetail(userId);
    }

    /**
     * 延迟切换到动态Tab
     */
    public void selectFeedTabDelayed() {
        // After 300 ms, and only when from is "feed", switches to the second tab and collapses the
        // app bar; nothing happens if appBar is null.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appBar == null) {
                    return;
                }
                if (TextUtils.equals(from, "feed")) {
                    viewPager.setCurrentItem(1);
                    appBar.setExpanded(false);
                }
            }
        }, 300);
    }

    /**
     * The fragments are created once and reused, while the adapter is rebuilt on every call. Tab 0
     * is the info fragment and tab 1 the feed fragment, which is the index that the "feed" checks
     * select.
     */
    public void setupTabs() {
        if (infoFragment == null) {
            infoFragment = new UserDataFragment();
        }
        if (dynamicFragment == null) {
            dynamicFragment = new AlbumFragment();
        }


        pagerAdapter = new TabPagerAdapter(mActivity.getSupportFragmentManager());

        pagerAdapter.addFragment(infoFragment, getString(R.string.ta_userdetail_info_auth));
        pagerAdapter.addFragment(dynamicFragment, getString(R.string.ta_userdetail_dynamic_auth));

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setViewPager(viewPager);

    }

    /**
     * Binds the views; the status bar starts transparent to match the expanded app bar, and
     * load-more is turned off so only pull-to-refresh reaches the listener.
     */
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_user_detail_auth);

        StatusBarHelper.setStatusBarColor(mActivity, android.R.color.transparent);
        giftComboView = findViewById(R.id.gift_combo_view);
        moreIcon = findViewById(R.id.iv_more);
        bannerPager = findViewById(R.id.vp_banner);
        userBgView = findViewById(R.id.iv_user_bg);
        pageLayout = findViewById(R.id.ll_page);
        ageText = findViewById(R.id.tv_age);
        appBar = findViewById(R.id.app_bar);
        viewPager = findViewById(R.id.viewpager);
        ImageView giftIcon = findViewById(R.id.iv_gift);
        AnsenTextView leftIcon = findViewById(R.id.iv_accost);
        giftView = findViewById(R.id.giftview);
        giftView.setCallback(this);
        accostLayout = findViewById(R.id.rl_accost);
        accostSvga = findViewById(R.id.svga_accost);
        guideSvga = findViewById(R.id.svga_accost_guide);
        tabLayout = findViewById(R.id.slidingTabLayout);
        SVGAImageView audioSvga = findViewById(R.id.svga_audio_guide);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableLoadMore(false);

        AnsenTextView callText = findViewById(R.id.tv_bottom_call);

        AnsenLinearLayout callButton = findViewById(R.id.ll_call);//语音按钮
        AnsenLinearLayout chatupButtonSmall = findViewById(R.id.ll_chatup_small);
        chatupSmallText = findViewById(R.id.tv_chatup_small);
        gotoChatText = findViewById(R.id.tv_goto_chat_small);
        SVGAImageView uidetailAudioIcon = findViewById(R.id.svga_audio_guide_big);
        TextView uidetailAudioIconText = findViewById(R.id.tv_call_big);

    }

    /**
     * Lets the banner adapter resume when the page comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdapter != null) {
            bannerAdapter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key finishes the page and is still passed on to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each banner page change highlights the thumbnail with the same index.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setImageBackground(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * The offset is 0 when the app bar is fully expanded and grows more negative as it collapses.
     * Past 649 px (for example -700) the status bar turns white and the title row shows; at -600
     * the status bar stays transparent and the title row stays hidden.
     */
    public AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            if (verticalOffset < -649) {
                StatusBarHelper.setStatusBarColor(mActivity, R.color.white_normal);
                setVisibility(R.id.rl_title, View.VISIBLE);

            } else {
                StatusBarHelper.setStatusBarColor(mActivity, android.R.color.transparent);
                setVisibility(R.id.rl_title, View.INVISIBLE);
            }
        }
    };

    public ViewPager.OnPageChangeListener pageStateListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Highlights the thumbnail at currentItem. The loop covers the thumbnail row (the avatar's,
     * then one for each album; a user without albums has the avatar's alone), and skips positions
     * that have no child in pageLayout.
     */
    private void setImageBackground(int currentItem) {
        // For example, with four thumbnails and currentItem 2, child 2 gets item_image_bg and
        // children 0, 1 and 3 get the unselected background with 5px padding. Each child is cast
        // to AnsenImageView, which is the only kind onUserLoaded adds.
        for (int i = 0; i < pageLayout.getChildCount(); i++) {
            AnsenImageView imageView = (AnsenImageView) pageLayout.getChildAt(i);
            if (imageView == null) {
                continue;
            }
            // Clears the old background before the new one is set.
            imageView.setBackgroundDrawable(null);
            if (i == currentItem) {
                imageView.setBackground(getResources().getDrawable(R.drawable.item_image_bg));
            } else {
                imageView.setBackground(getResources().getDrawable(R.drawable.item_image_bg_unselect));
                imageView.setPaddingRelative(5, 5, 5, 5);
            }
        }
    }

    /**
     * Pull-to-refresh reloads the same user; requestDataFinish stops the spinner.
     */
    @Override
    public void onRefresh(RefreshLayout event) {
        presenter.loadUserDetail(userId);
    }

    /**
     * A recharge tap opens the recharge dialog for the given offer; a sent gift hides the gift
     * panel and plays the combo for userId.
     */
    public GiftView.GiftCallback giftListener = new GiftView.GiftCallback() {
        @Override
        public void onRechargeClick(Recharge recharge) {
            RechargeDialog dialog = new RechargeDialog(AuthUserDetailWidget.this.getContext());
            dialog.setRecharge(recharge);
            dialog.show();
        }

        @Override
        public void onGiftSend(Gift gift) {
            giftView.setVisibility(GONE);
            giftComboView.sendGift(gift, null, null, userId);
        }
    };
    /**
     * Rebuilds the avatar-then-albums list from the presenter's user in the same order as the
     * banner, so the tapped position points at the same image in the preview; ring status and sex
     * go along in the request.
     */
    public BannerAdapter.ClickListener albumClickListener = new BannerAdapter.ClickListener() {
        @Override
        public void onImageClick(int position) {
            if (presenter.getUser() == null) {
                return;
            }
            ArrayList<Album> albums = new ArrayList<>();
            Album avatar = new Album();
            avatar.setFile_url(presenter.getUser().getAvatar_url());
            albums.add(avatar);
            if (presenter.getUser().getAlbums() != null) {
                albums.addAll(presenter.getUser().getAlbums());
            }

            presenter.getRouter().openPicturePreview(new ChatInviteRequest(presenter.getUser().getId(), "from_album", position, albums, presenter.getUser().getRing_status(), presenter.getUser().getSex()));
        }
    };

    /**
     * The call starts only when the helper reports a grant; a denial or a forced denial does
     * nothing. Which permissions are asked for is decided by the helper.
     */
    public final void callWithPermission(final String type, final String extra) {
        PermissionDialogHelper.getInstance().requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                presenter.startCall(type, extra);
            }

            @Override
            public void onForceDenied(int requestCode) {
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions) {
            }
        });
    }

    /**
     * 权限
     */
    private void getPermissions() {
        // With both location permissions granted, fetches the location right away; otherwise asks
        // the user, through a dialog, to turn location on.
        if (PermissionDialogHelper.getInstance().hasPermissions(locationPermissions)) {
            getLocation();
        } else {
            showLocationDisabledDialog("请在手机设置中开启定位服务来使用附近功能");
        }
    }

    /**
     * 请求定位权限
     */
    public final void requestLocationPermission() {
        // On a grant, hides the no-permission hint and runs getPermissions again, which now finds
        // the permissions and fetches the location; denials are ignored.
        PermissionDialogHelper.getInstance().requestLocationPermission(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                setVisibility(R.id.ll_location_no_permission, GONE);
                getPermissions();
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<DeniedPermission> deniedPermissions) {
            }

            @Override
            public void onForceDenied(int requestCode) {
            }
        }, false);
    }

    public void showLocationDisabledDialog(String content) {
        // Only a confirm carrying the "open_location" field leads to the permission request;
        // cancel does nothing.
        ConfirmDialog.ConfirmCallback callback = new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String field, String value) {
                if ("open_location".equals(field)) {
                    requestLocationPermission();
                }
            }

            @Override
            public void onCancel(String field) {

            }
        };
        // The dialog's field is "open_location", the same value the callback checks, so its
        // confirm starts the permission request.
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "定位未开启", content, "开启定位", "确定", "open_location",
                callback);
        dialog.setPrimaryColor(0xFFF83193);
        dialog.setSecondaryColor(0xFF000000);
        dialog.show();
    }

}
