package com.app.model.protocol.bean;

/**
 * An entry of the menus that the server sends with the current user.
 */
public class AppMenu {
}
