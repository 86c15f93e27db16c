package form;

import com.app.model.protocol.bean.Album;

import java.util.List;

/**
 * What the picture preview shows: a user's photos, the one to start at, and the user it came from.
 */
public class ChatInviteRequest {

    private final int userId;
    private final String from;
    private final int index;
    private final List<Album> albums;
    private final int ringStatus;
    private final int sex;

    public ChatInviteRequest(int userId, String from, int index, List<Album> albums, int ringStatus, int sex) {
        this.userId = userId;
        this.from = from;
        this.index = index;
        this.albums = albums;
        this.ringStatus = ringStatus;
        this.sex = sex;
    }

    public int getUserId() {
        return userId;
    }

    public String getFrom() {
        return from;
    }

    public int getIndex() {
        return index;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public int getRingStatus() {
        return ringStatus;
    }

    public int getSex() {
        return sex;
    }
}
