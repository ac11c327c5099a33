/*
 * An empty marker class that MineFragment posts on the default EventBus when no access token is
 * stored.
 */
package com.zenroro.qzone.event;

public class LoginEvent {

}
