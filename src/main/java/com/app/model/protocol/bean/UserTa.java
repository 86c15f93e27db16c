package com.app.model.protocol.bean;

/**
 * The other user whose posts a screen shows.
 */
public class UserTa {
}
