/*
 * Callback through which a presenter delivers ConfigData to its screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.ConfigData;

public interface ConfigView extends BaseView {

    void loadConfigResult(ConfigData data);
}
