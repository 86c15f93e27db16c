/*
 * Presenter that keeps its Provider view and fetches the album service from DataManager at
 * construction, returning the Provider as its base view.
 */
package app.provider;

import data.AlbumService;

import data.DataManager;

import base.BasePresenter;

import ui.BaseView;

public class ProviderHolder extends BasePresenter {

    public Provider provider;
    public AlbumService albumService;

    public ProviderHolder(Provider view) {
        this.provider = view;
        if (albumService == null) {
            albumService = DataManager.getAlbumService();
        }
    }

    @Override
    public BaseView getBaseView() {
        return provider;
    }
}
