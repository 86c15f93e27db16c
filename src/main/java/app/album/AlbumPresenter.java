/*
 * Holds the album list for the current page and drives the album service. loadAlbums fetches the
 * list and the maximum album count. deleteAlbum removes an entry locally or on the server.
 * uploadSelectedImages uploads picked files on a worker thread and saves the comma-joined URLs.
 * Results reach the screen through the view: requestDataFinish ends the progress and
 * showEmptyState redraws the grid. The adapter and fragment address albums by position, so any
 * removal shifts every later index.
 */
package app.album;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AlbumListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Album;
import com.app.util.MLog;
import com.cyretor.bjtayh.R;

import data.AlbumService;
import data.DataManager;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import ui.BaseView;

public class AlbumPresenter extends BasePresenter {
    public AlbumView view;
    public AlbumListP albumList;
    /**
     * Assigned only in the constructor; load and save clear and refill this same list, so the
     * references handed out by getAlbums stay current.
     */
    public List<Album> albums;
    public AlbumService dataService;
    /**
     * Sent as the list request parameter and compared with the current user's id to decide
     * ownership.
     */
    public int page;
    /**
     * Set from buildIdString only after a successful load; deletions refresh idsJoined but not
     * this field.
     */
    public String albumIds;
    public String idsJoined;

    public Handler handler;

    public AlbumPresenter(AlbumView view) {
        // A Handler built without a Looper binds to the constructing thread's looper, so message 1
        // from the save callback is handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    AlbumPresenter.this.view.showToast(R.string.upload_success);
                    AlbumPresenter.this.view.requestDataFinish();
                    AlbumPresenter.this.view.showEmptyState(albums.isEmpty());
                }
            }
        };
        this.view = view;
        albumList = null;
        albums = new ArrayList<>();
        dataService = DataManager.getAlbumService();
    }


    public List<Album> getAlbums() {
        return albums;
    }

    /**
     * Builds a new list on each call, keeping list order.
     */
    public List<Album> getSelectedAlbums() {
        List<Album> datas = new ArrayList<>();
        for (int i = 0; i < getAlbums().size(); i++) {
            Album album = getAlbum(i);
            if (album.isSelected()) {
                datas.add(album);
            }
        }
        return datas;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Uploads every selected album one after another on a background thread. It then sends all
     * resulting URLs to the server in one save call. The selected albums are collected here, on
     * the main thread that changes the list.
     */
    public void uploadSelectedImages() {
        view.showProgress(R.string.loading, false, true);
        final List<Album> selectImage = getSelectedAlbums();
        new Thread(new Runnable() {
            @Override
            public void run() {
                MLog.i("albumlog", "selectImage.size:" + selectImage.size());
                // Successful upload URLs are joined with commas, and empty results are logged and
                // skipped. For example, with three files where the second fails, the result is
                // "a,c". If every upload fails, saveAlbums still runs with an empty string.
                String url = "";
                for (int i = 0; i < selectImage.size(); i++) {
                    Album album = selectImage.get(i);
                    // The upload returns its URL directly, so files go up one at a time on this
                    // worker thread.
                    String uploadUrl = DataManager.getUploader().upload(album.getFile_url(), "album");
                    if (TextUtils.isEmpty(uploadUrl)) {
                        MLog.i("albumlog", "\u963f\u91cc\u4e91\u4e0a\u4f20\u5931\u8d25");
                    } else {
                        if (!url.isEmpty()) {
                            url += "," + uploadUrl;
                        } else {
                            url = uploadUrl;
                        }

                    }
                }
                saveAlbums(url);

            }
        }).start();
    }

    public Album getAlbum(int position) {
        return albums.get(position);
    }

    public void onAlbumClick(int position) {
        view.onAlbumClick(position);
    }

    public int getMaxAlbumNum() {
        // Falls back to 6 until a load succeeds; after that the server's max_album_num applies.
        return albumList == null ? 6 : albumList.getMax_album_num();
    }

    public final void saveAlbums(String urls) {
        dataService.saveAlbums(urls, new RequestDataCallback<AlbumListP>() {
            @Override
            public void dataCallback(AlbumListP protocol) {
                // Progress ends before the result is checked, so it also ends on an error or a
                // null answer.
                view.requestDataFinish();
                // A saved album replaces the local copies; an error shows its reason.
                if (protocol != null && protocol.getError() == 0) {
                    if (protocol.getAlbums() != null) {
                        albums.clear();
                        albums.addAll(protocol.getAlbums());
                        view.showAlbums();
                    }
                    // Sent even when the answer has no album list; the handler shows the toast,
                    // ends progress and redraws.
                    handler.sendEmptyMessage(1);
                } else if (protocol != null) {
                    getBaseView().showToast(protocol.getError_reason());
                }
            }
        });
    }


    public void deleteAlbum(final int position) {
        view.showProgress();
        // An album flagged selected is removed only from the list, with no server call; any other
        // album is deleted on the server by id.
        if (getAlbum(position).isSelected()) {
            view.requestDataFinish();
            albums.remove(position);
            view.showEmptyState(albums.isEmpty());
        } else {
            dataService.deleteAlbum(getAlbum(position).getId(), new RequestDataCallback<BaseProtocol>() {
                @Override
                public void dataCallback(BaseProtocol protocol) {
                    view.requestDataFinish();
                    if (checkCallbackData(protocol, true)) {
                        if (protocol.getError() == 0) {
                            // Guards against a list that shrank while the request was pending,
                            // where remove would throw IndexOutOfBoundsException.
                            if (position < albums.size()) {
                                albums.remove(position);
                                // Only refreshes idsJoined; the returned string is not used here.
                                buildIdString();
                            }
                            view.showEmptyState(albums.isEmpty());
                        } else {
                            view.showToast(protocol.getError_reason());
                        }
                    }
                }
            });
        }
    }


    @Override
    public BaseView getBaseView() {
        return view;
    }


    /***
     * 查询相册
     */
    public void loadAlbums() {
        view.showProgress();
        // Captured at call time so the callback can compare it with page, which onPageSelected may
        // have changed in the meantime.
        final int requested = page;
        dataService.getAlbumList(page + "", new RequestDataCallback<AlbumListP>(false, true) {
            @Override
            public void dataCallback(AlbumListP protocol) {
                view.requestDataFinish();
                // requests run in parallel: an answer for a page no longer shown is dropped
                if (requested != page) {
                    return;
                }
                if (checkCallbackData(protocol, true)) {
                    if (protocol.getError() == 0) {
                        // Kept so that getMaxAlbumNum uses the server's maximum from now on.
                        albumList = protocol;
                        if (protocol.getAlbums() != null) {
                            albums.clear();
                            albums.addAll(protocol.getAlbums());
                            albumIds = buildIdString();
                        }
                        view.showEmptyState(albums.isEmpty());
                    } else {
                        view.showToast(protocol.getError_reason());
                    }
                }
            }
        });
    }

    public int getPage() {
        return page;
    }

    /**
     * Joins non-empty ids with commas and also stores the result in idsJoined. For example, ids
     * "12", "" and "30" give "12,30": the empty id is skipped, and the comma comes from the first
     * entry not being last.
     */
    public String buildIdString() {
        StringBuilder builder = new StringBuilder("");
        if (albums == null)
            return idsJoined = builder.toString();
        for (int i = 0; i < albums.size(); i++) {
            Album album = albums.get(i);
            if (!TextUtils.isEmpty(album.getId())) {
                builder.append(album.getId());
                if (i != albums.size() - 1)
                    builder.append(",");
            }
        }
        return idsJoined = builder.toString();
    }
}
