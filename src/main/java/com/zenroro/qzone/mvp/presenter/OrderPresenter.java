/*
 * Declares one void order call whose input is a String-to-String map.
 */
package com.zenroro.qzone.mvp.presenter;

import java.util.Map;

public interface OrderPresenter {
    void order(Map<String, String> map);
}
