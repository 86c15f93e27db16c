/*
 * Hosts the album grid and decides what a cell click does. The add cell opens an image picker
 * limited to the free slots. An album on the user's own page opens an action sheet to preview or
 * delete, and on any other page it previews directly. The presenter field is only assigned in
 * getPresenter, so onCreateContent relies on that having run before it builds the adapter and
 * loads. After each list change, showEmptyState redraws the adapter from the presenter's list.
 */
package app.album;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.Album;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.config.PictureConfig;
import com.cyretor.bjtayh.R;

import sheet.SheetItem;

import dialog.CallbackHelper;
import dialog.ConfirmDialog;
import dialog.ActionSheet;

import mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment implements AlbumView {
    public AlbumPresenter presenter;
    public RecyclerView recyclerView;
    public AlbumAdapter adapter;
    /**
     * The index of the last clicked cell; preview and the delete confirmation run later, after the
     * sheet or dialog, and read it from here.
     */
    public int position;
    public ActionSheet.ItemClickListener sheetItemListener = new ActionSheet.ItemClickListener() {
        @Override
        public void onItemClick(int which, SheetItem sheetItem) {
            // 0 and 1 match the preview and delete entries in the order onAlbumClick adds them;
            // the cancel entry (2) falls through and does nothing.
            if (which == 0) {
                previewImage();
            } else if (which == 1) {
                showDeleteDialog();
            }
        }
    };

    @Override
    public Presenter getPresenter() {
        if (null == presenter) {
            presenter = new AlbumPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAlbumClick(int position) {
        this.position = position;
        // A position equal to the list size is the trailing add cell.
        if (position == presenter.getAlbums().size()) {
            selectImages();
        } else {
            // Only the owner of the page, whose id equals the page value, is offered deletion.
            if (presenter.getPage() == presenter.getCurrentUser().getId()) {
                List<SheetItem> datas = new ArrayList<>();
                datas.add(new SheetItem(getString(R.string.find_big_image)));
                datas.add(new SheetItem(getString(R.string.delete_image)));
                datas.add(new SheetItem(getString(R.string.cancel)));
                ActionSheet actionSheet = new ActionSheet(getContext(), datas);
                actionSheet.setItemClickListener(sheetItemListener);
                actionSheet.show();
            } else {
                previewImage();
            }

        }
    }

    public ConfirmDialog.ConfirmCallback confirmListener = new ConfirmDialog.ConfirmCallback() {
        @Override
        public void onConfirm(String leftStr, String rightStr) {
            // The delete uses the stored position from the click that opened the sheet.
            showProgress();
            presenter.deleteAlbum(position);
        }

        @Override
        public void onDismiss(String whichStr) {
            CallbackHelper.onDismiss(this, whichStr);
        }

        @Override
        public void onCancel(String whichStr) {

        }
    };

    public final void showDeleteDialog() {
        ConfirmDialog cd = new ConfirmDialog(getContext(), getString(R.string.confirm_delete_this_image), "delete", confirmListener);
        cd.setTextColor(-1795430);
        cd.show();
    }

    @Override
    public void addViewAction() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_user_alum_auth);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Three columns match the adapter's cell width, which is a third of the screen.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        adapter = new AlbumAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadAlbums();
        // The empty text starts hidden; showEmptyState may reveal it later.
        setVisibility(R.id.tv_empty, false);
    }

    @Override
    public void showAlbums() {

    }

    /**
     * The argument becomes the presenter's page, which is later compared with the current user's
     * id; loadAlbums drops answers that arrive for an earlier page.
     */
    public void onPageSelected(int position) {
        presenter.setPage(position);
        presenter.loadAlbums();
    }

    /**
     * The new albums are appended to the shared list first; uploadSelectedImages then uploads only
     * the albums whose isSelected is true.
     */
    public void onImagesAdded(List<Album> albums) {
        presenter.getAlbums().addAll(albums);
        showEmptyState(presenter.getAlbums().isEmpty());
        presenter.uploadSelectedImages();
    }

    public final void selectImages() {
        // Limits the picker to the free slots, for example a maximum of 6 with 4 albums allows 2
        // more.
        PictureSelectUtil.selectImage(presenter.getMaxAlbumNum()
                - presenter.getAlbums().size(), true, false, true, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 预览照片
     */
    public final void previewImage() {
        // Previews the full file URL of the stored position, not the preview URL the grid shows.
        PictureSelectUtil.preview(presenter.getAlbum(position).getFile_url());
    }

    @Override
    public void showEmptyState(boolean isEmpty) {

        // The empty text is shown only on other users' pages; on the user's own page an empty list
        // still yields the add cell while the maximum is above zero.
        if (presenter.getPage()!=presenter.getCurrentUser().getId()) {
            setVisibility(R.id.tv_empty, isEmpty);
        }
        presenter.getSelectedAlbums();
        // The adapter is null until onCreateContent; a full refresh is used because the item count
        // and types both derive from the presenter's list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
