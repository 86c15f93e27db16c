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

/**
 * The server's calls for the user's own data.
 */
public class AlbumService {

    public void getAppConfig(RequestDataCallback<AuthVersion> callback) {
        HttpClient.post("/api/app/config", AuthVersion.class, callback);
    }

    public void getHeadlines(RequestDataCallback<RadioHeadlineP> callback) {
        HttpClient.post("/api/chats/headlines", RadioHeadlineP.class, callback);
    }

    public void getAvatars(RequestDataCallback<Avatars> callback) {
        HttpClient.post("/api/chats/avatars", Avatars.class, callback);
    }

    public void requestChat(String type, RequestDataCallback<BaseProtocol> callback) {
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
        HttpClient.post("/api/payments/create", OrderP.class, callback, "product_id", productId, "fee_fr", feeFr);
    }

    /**
     * Chats a user up; the server takes one chat-up per user.
     */
    public void giftChatUp(String type, int userId, RequestDataCallback<GiftChatup> callback) {
        HttpClient.post("/api/users/chat_up", GiftChatup.class, callback, "type", type, "user_id", userId);
    }
}
