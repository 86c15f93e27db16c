/*
 * Holds the profile's User and handles liking its posts: positions index into the user's feed
 * list, requests go through the AlbumService, and a successful reply is written into that post
 * before the view redraws its row.
 */
package app.user.profile;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Like;
import com.app.model.protocol.bean.User;

import data.AlbumService;
import data.DataManager;

import base.BasePresenter;

import java.util.List;

import ui.BaseView;

public class UserDataPresenter extends BasePresenter {

	public UserDataView view;

	public User user;

	public AlbumService model;

	public Dynamic selectedDynamic;

	public UserDataPresenter(UserDataView view) {
		this.view = view;
		this.model = DataManager.getAlbumService();
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
		view.refreshFeeds();
	}

	public Dynamic getDynamic(int position) {
		// Needs user and its feed list non-null; out-of-range positions give null, e.g. 3 posts
		// and position 3.
		List<Dynamic> list = user.getFeeds();
		if (position >= list.size() || position < 0) {
			return null;
		}
		return list.get(position);
	}

	public void onLikeResult(boolean isLike, Like like, int position) {
		// The position is looked up again when the reply arrives, so a list that shrank meanwhile
		// makes this a no-op.
		Dynamic dynamic = getDynamic(position);
		if (dynamic == null) {
			return;
		}
		dynamic.setLike_num(like.getLike_num());
		dynamic.setIs_like(isLike);
		view.setLikeState(isLike, position);

	}

	public void onLikeClick(int position) {
		Dynamic dynamic = getDynamic(position);
		if (dynamic == null) {
			return;
		}
		likeDynamic(position, String.valueOf(dynamic.getId()));
	}

	public void likeDynamic(final int position, String feedId) {
		beforeRequest(getDynamic(position));
		model.like(feedId, "from_dynamic", new RequestDataCallback<Like>() {
			@Override
			public void dataCallback(Like data) {
				// Only an error_code of 0 counts as success; other codes show error_reason as a
				// toast.
				if (checkCallbackData(data, false)) {
					if (data.getError_code() == 0) {
						onLikeResult(data.isIs_like(), data, position);
					} else {
						view.showToast(data.getError_reason());
					}
				}
			}
		});
	}

	@Override
	public UserDataView getBaseView() {
		return view;
	}

	/**
	 * The post whose pictures are being previewed.
	 */
	public void setSelectedDynamic(Dynamic dynamic) {
		this.selectedDynamic = dynamic;
	}
}
