/*
 * Hosts AlbumFragment for the current user's album. The fragment is attached during creation, and
 * then pointed at the user's own id. Photos picked in the picker come back through
 * onActivityResult. There they become selected Album entries and are handed to the fragment.
 */
package com.bravatro.assemble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.Album;
import com.app.util.PictureSelectUtil;
import com.bravatro.assemble.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.album.AlbumFragment;
import listener.ViewClickListener;

/**
 * 我的相册: the logged-in user's own album, where photos are added and deleted.
 */
public class AlbumActivity extends BaseActivity {

    public AlbumFragment albumFragment;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_album);
        super.onCreateContent(savedInstanceState);
        albumFragment = new AlbumFragment();
        // commitNow attaches the fragment synchronously, so it is in place before onAfterCreate
        // and onActivityResult use it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_album, albumFragment).commitNow();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(getString(R.string.album_title));
        setLeftPic(R.mipmap.icon_back_black, new ViewClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // the page is the album owner's id: one's own
        albumFragment.getPresenter();
        // The id comes from BaseRuntimeData's current user.
        albumFragment.onPageSelected(BaseRuntimeData.getInstance().getUser().getId());
    }

    /**
     * The picker's answer: the picked photos join the album and are uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<Album> albums = new ArrayList<>();
        for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
            Album album = new Album();
            // The preview uses the media's real path, while the file URL uses the path the picker
            // reports.
            album.setPreview_url(media.getRealPath());
            album.setFile_url(media.getPath());
            album.setSelected(true);
            albums.add(album);
        }
        // When nothing usable came back, the fragment is not called.
        if (!albums.isEmpty()) {
            albumFragment.onImagesAdded(albums);
        }
    }
}
