/*
 * Profile screen showing one User's details, tags and post feed as the view of UserDataPresenter.
 * updateUser is the entry point: it makes sure the presenter exists, stores the user here and in
 * the presenter, whose setUser calls back refreshFeeds to toggle the empty view and redraw the
 * list, then bindUser fills the detail fields. Like results come back through setLikeState, which
 * patches only the visible row, and navigation requests go to the presenter's router.
 */
package app.user.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseFragment;
import com.app.model.form.VideoForm;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.UserForm;
import com.app.model.protocol.bean.UserTag;
import com.app.svga.SVGAImageView;
import com.app.views.WLinearLayoutManager;
import com.cyretor.bjtayh.R;
import com.bravatro.cyretor.view.TagGroup;

import form.ChatInviteRequest;
import listener.ViewClickListener;
import mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public class UserDataFragment extends BaseFragment implements UserDataView {
	public RecyclerView feedList;
	public User user;
	public TagGroup tagGroup;
	public DynamicAdapter adapter;
	public UserDataPresenter presenter;

	public UserDataFragment() {
		new ViewClickListener() {
			@Override
			public void onViewClick(View v) {
				v.getId();
			}
		};
	}

	@Override
	public void addViewAction() {
		super.addViewAction();
	}

	@Override
	public void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_user_data_auth);
		tagGroup = (TagGroup) findViewById(R.id.tag_my_tags);
		feedList = (RecyclerView) findViewById(R.id.rv_feed);
		// No item animator, so row changes redraw without the default item animations.
		feedList.setItemAnimator(null);
		feedList.setHasFixedSize(true);
		feedList.setLayoutManager(new WLinearLayoutManager(getContext()));
		// The adapter receives the presenter field as it stands now; getPresenter is the only
		// place in this class that creates it.
		feedList.setAdapter(adapter = new DynamicAdapter(getContext(), presenter));
	}

	@Override
	public void refreshFeeds() {
		// Requires the presenter's user to be non-null; a user without a feed list (the current
		// user, shown again after an edit) has no posts, as the adapter counts. The empty view is
		// toggled even before the adapter exists.
		List<Dynamic> list = presenter.getUser().getFeeds();
		setVisibility(R.id.rl_empty, list == null || list.isEmpty());
		if (adapter == null) {
			return;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Hides the container id when the tag list is null or empty; otherwise fills tagGroup and
	 * shows the container.
	 */
	public final void bindTags(int id, UserTag userTag, TagGroup tagGroup, boolean isPrimary) {
		if (userTag == null || userTag.getList() == null || userTag.getList().size() <= 0) {
			setVisibility(id, View.GONE);
		} else {
			tagGroup.setTags(userTag.getList());
			setVisibility(id, View.VISIBLE);
		}
	}

	/**
	 * Empty values add nothing, so missing fields leave no blank line.
	 */
	public final void addInfoLine(List<SpannableStringBuilder> list, String key, String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		list.add(buildInfoText(key, value));
	}

	/**
	 * Key and value get the same colour and a 12dp size in separate spans. Example: a 4-character
	 * key with a 3-character value gives spans 0 to 4 and 4 to 7; an empty value gives a
	 * zero-length value span at 4.
	 */
	public final SpannableStringBuilder buildInfoText(String key, String value) {
		int keyLength = key.length();
		int valueLength = TextUtils.isEmpty(value) ? 0 : value.length();
		String info = key + value;
		SpannableStringBuilder ssb = new SpannableStringBuilder(info);
		ForegroundColorSpan fcsKey = new ForegroundColorSpan(Color.parseColor("#B33F4557"));
		ForegroundColorSpan fcsVal = new ForegroundColorSpan(Color.parseColor("#B33F4557"));
		ssb.setSpan(fcsKey, 0, keyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(fcsVal, keyLength, keyLength + valueLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(12, true), 0, keyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(new AbsoluteSizeSpan(12, true), keyLength, keyLength + valueLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	@Override
	public void setLikeState(boolean isLike, int pos) {
		// Only a row currently laid out is patched; a missing list or an off-screen row leaves the
		// views untouched.
		if (feedList == null) {
			return;
		}
		View view = feedList.getLayoutManager().findViewByPosition(pos);
		if (view == null) {
			return;
		}
		SVGAImageView imgSvga = view.findViewById(R.id.svga_like);
		AnsenImageView ivLike = view.findViewById(R.id.iv_like);
		AnsenTextView likeTv = view.findViewById(R.id.tv_like);
		// The count comes from the presenter's Dynamic, which onLikeResult updated before calling
		// this method.
		Dynamic dynamic = presenter.getDynamic(pos);
		likeTv.setText(dynamic.getLike_num());
		ivLike.setSelected(isLike);
		ivLike.setVisibility(View.VISIBLE);
	}

	@Override
	public Presenter getPresenter() {
		// Created on the first call and reused afterwards; updateUser relies on this to obtain it.
		if (presenter == null) {
			presenter = new UserDataPresenter(this);
		}
		return presenter;

	}

	public final void bindUser() {
		if (user == null) {
			return;
		}
		// The voice row appears only when the user has audio clips; the duration is followed by a
		// double quote, so 15 shows as 15".
		if (user.getAudios() != null && user.getAudios().size() > 0) {
			setVisibility(R.id.ll_mongue, true);
			setText(R.id.tv_mongue_time, user.getAudio_duration() + "\"");
		} else {
			setVisibility(R.id.ll_mongue, false);
		}
		setText(R.id.tv_id, user.getId() + "");
		// Sex and age are written only when present, leaving earlier text otherwise; height, city
		// and occupation instead hide their whole row.
		if (!TextUtils.isEmpty(user.getSex_text())) {
			setText(R.id.tv_sex, user.getSex_text());
		}
		if (!TextUtils.isEmpty(user.getAge_text())) {
			setText(R.id.tv_age, user.getAge_text());
		}
		if (!TextUtils.isEmpty(user.getHeight_text())) {
			setText(R.id.tv_height, user.getHeight_text());
			setVisibility(R.id.ll_height, View.VISIBLE);
		} else {
			setVisibility(R.id.ll_height, View.GONE);
		}
		if (!TextUtils.isEmpty(user.getCity_name())) {
			setText(R.id.tv_city, user.getCity_name());
			setVisibility(R.id.ll_city, View.VISIBLE);
		} else {
			setVisibility(R.id.ll_city, View.GONE);
		}
		if (!TextUtils.isEmpty(user.getOccupation())) {
			setText(R.id.tv_occupation, user.getOccupation());
			setVisibility(R.id.ll_occupation, View.VISIBLE);
		} else {
			setVisibility(R.id.ll_occupation, View.GONE);
		}
		List<SpannableStringBuilder> infoList = new ArrayList<>();
		if (!TextUtils.isEmpty(user.getAge_text())) {
			addInfoLine(infoList, "年龄: ", user.getAge_text());
		}
		if (!TextUtils.isEmpty(user.getConstellation())) {
			addInfoLine(infoList, "星座: ", user.getConstellation());
		}
		if (!TextUtils.isEmpty(user.getCity_name())) {
			addInfoLine(infoList, "所在地: ", user.getCity_name());
		}
		if (!TextUtils.isEmpty(user.getEducation())) {
			addInfoLine(infoList, "学历: ", user.getEducation());
		}
		if (!TextUtils.isEmpty(user.getHeight_text())) {
			addInfoLine(infoList, "身高: ", user.getHeight_text());
		}
		if (!TextUtils.isEmpty(user.getOccupation())) {
			addInfoLine(infoList, "职业: ", user.getOccupation());
		}
		if (!TextUtils.isEmpty(user.getMarriage())) {
			addInfoLine(infoList, "情感状态: ", user.getMarriage());
		}
		if (!TextUtils.isEmpty(user.getIncome())) {
			addInfoLine(infoList, "收入: ", user.getIncome());
		}
		bindTags(R.id.rl_my_tags, user.getPersonal_tags(), tagGroup, false);
	}

	public void updateUser(User user, UserForm userForm) {
		// Ensures a presenter exists before the user is handed to it.
		if (presenter == null) {
			getPresenter();
		}
		if (presenter == null) {
			return;
		}
		// Stored here for bindUser below; setUser in turn makes refreshFeeds read the presenter's
		// copy.
		this.user = user;
		user.getId();
		presenter.getCurrentUser().getId();
		presenter.setUser(user);
		// When the profile is the presenter's current user, its audio url is copied onto that
		// object so both agree.
		if (user.getId() == presenter.getCurrentUser().getId()) {
			presenter.getCurrentUser().setAudio_url(user.getAudio_url());
		}
		bindUser();
	}

	@Override
	public void openImagePreview(ChatInviteRequest request) {
		presenter.getRouter().openPicturePreview(request);
	}

	@Override
	public void toChat(int userId) {
		presenter.getRouter().openAuthChatById(userId);
	}

	@Override
	public void openVideo(VideoForm form) {
		presenter.getRouter().openFullScreenPlay(form);
	}

	@Override
	public void openUserDetail(int userId) {
		presenter.getRouter().showUserDetailById(userId);
	}
}
