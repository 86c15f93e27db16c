/*
 * Wraps the server calls for the user's account, chats, sign-in, products and orders, albums,
 * likes and voice clips. Each method is a single HttpClient.post, given the answer class and the
 * callback. Any extra arguments follow the callback as name and value pairs. The class keeps no
 * state and returns nothing, so every result arrives only through the callback.
 */
package data;

import com.app.model.net.HttpClient;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.OrderP;
import com.app.model.protocol.ProductListP;
import com.app.model.protocol.SignInListP;
import com.app.model.protocol.bean.AuthVersion;
import com.app.model.protocol.bean.GiftChatup;
import com.app.model.protocol.bean.Avatars;
import com.app.model.protocol.bean.RadioHeadlineP;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.AlbumListP;
import com.app.model.protocol.bean.Like;
import com.app.model.protocol.AccosstingP;

/**
 * The server's calls for the user's own data.
 */
public class AlbumService {

    public void getAppConfig(RequestDataCallback<AuthVersion> callback) {
        // Sends nothing but the request itself; the answer is parsed as AuthVersion.
        HttpClient.post("/api/app/config", AuthVersion.class, callback);
    }

    public void getHeadlines(RequestDataCallback<RadioHeadlineP> callback) {
        HttpClient.post("/api/chats/headlines", RadioHeadlineP.class, callback);
    }

    public void getAvatars(RequestDataCallback<Avatars> callback) {
        HttpClient.post("/api/chats/avatars", Avatars.class, callback);
    }

    public void requestChat(String type, RequestDataCallback<BaseProtocol> callback) {
        // The chat type goes out under the name type, as it does for getPageData and getProducts.
        HttpClient.post("/api/chats/request", BaseProtocol.class, callback, "type", type);
    }

    public void getUserInfo(RequestDataCallback<User> callback) {
        HttpClient.post("/api/users/info", User.class, callback);
    }

    public void logout(RequestDataCallback<GeneralResultP> callback) {
        HttpClient.post("/api/users/logout", GeneralResultP.class, callback);
    }

    public void getSignInList(RequestDataCallback<SignInListP> callback) {
        HttpClient.post("/api/sign_in/list", SignInListP.class, callback);
    }

    /**
     * Signs today in; the answer is the week with today's bonus.
     */
    public void signIn(RequestDataCallback<SignInListP> callback) {
        HttpClient.post("/api/sign_in/sign", SignInListP.class, callback);
    }

    public void getPageData(String type, RequestDataCallback<BaseProtocol> callback) {
        HttpClient.post("/api/pages/data", BaseProtocol.class, callback, "type", type);
    }

    /**
     * @param type diamond or vip
     */
    public void getProducts(String type, RequestDataCallback<ProductListP> callback) {
        HttpClient.post("/api/products/list", ProductListP.class, callback, "type", type);
    }

    public void createOrder(int productId, String feeFr, RequestDataCallback<OrderP> callback) {
        // The product id and fee_fr value are sent as product_id and fee_fr.
        HttpClient.post("/api/payments/create", OrderP.class, callback, "product_id", productId, "fee_fr", feeFr);
    }

    /**
     * Chats a user up; the server takes one chat-up per user.
     */
    public void giftChatUp(String type, int userId, RequestDataCallback<GiftChatup> callback) {
        // The type names where the chat-up came from; WantChatPresenter, for instance, passes
        // want_chat.
        HttpClient.post("/api/users/chat_up", GiftChatup.class, callback, "type", type, "user_id", userId);
    }


    /**
     * The user id is sent as a string here, unlike giftChatUp, which takes an int.
     */
    public void getAlbumList(String userId, RequestDataCallback<AlbumListP> callback) {
        HttpClient.post("/api/albums/list", AlbumListP.class, callback, "user_id", userId);
    }

    /**
     * @param urls the uploaded photos' URLs, comma-joined
     */
    public void saveAlbums(String urls, RequestDataCallback<AlbumListP> callback) {
        // The caller joins the URLs; this method forwards the string unchanged.
        HttpClient.post("/api/albums/save", AlbumListP.class, callback, "urls", urls);
    }

    public void deleteAlbum(String albumId, RequestDataCallback<BaseProtocol> callback) {
        // The album id goes out under the plain name id.
        HttpClient.post("/api/albums/delete", BaseProtocol.class, callback, "id", albumId);
    }

    public void like(String feedId, String from, RequestDataCallback<Like> callback) {
        // The feed id goes out as id, and from is forwarded unchanged.
        HttpClient.post("/api/feeds/like", Like.class, callback, "id", feedId, "from", from);
    }


    /** Saves an uploaded voice clip as the user's own (it waits for review). */
    public void addAudio(String type, String hideRegion, String url, int seconds, RequestDataCallback<AccosstingP> callback) {
        // The type, hideRegion, url and seconds values are sent as audio_type, hide_region,
        // audio_url and audio_duration.
        HttpClient.post("/api/users/audios/add", AccosstingP.class, callback, "audio_type", type,
                "hide_region", hideRegion, "audio_url", url, "audio_duration", seconds);
    }

    /** Replaces one of the user's voice clips. */
    public void updateAudio(int id, String type, String hideRegion, String url, int seconds, RequestDataCallback<AccosstingP> callback) {
        // Takes the same fields as addAudio plus the id of the clip to replace, which is sent
        // first.
        HttpClient.post("/api/users/audios/update", AccosstingP.class, callback, "id", id, "audio_type", type,
                "hide_region", hideRegion, "audio_url", url, "audio_duration", seconds);
    }
}
