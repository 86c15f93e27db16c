/*
 * The calls that CreateDynamicPresenter and MediaAdapter make on the page that publishes a post.
 */
package createdynamic;

import com.app.model.protocol.bean.Dynamic;

import ui.BaseView;

/**
 * The page that publishes a post.
 */
public interface CreateDynamicView extends BaseView {

    void onPublishError();

    void onDynamicCreated(Dynamic dynamic);

    void onItemClick(int position);

    void onLoadComplete();

    void onItemRemoved(int position);

    void updateAdapter(boolean empty);
}
