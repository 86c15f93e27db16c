package form;

/**
 * What the picture preview opens with.
 */
public class ChatInviteRequest {
}
