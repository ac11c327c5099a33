/*
 * Callback through which a presenter delivers HotPeopleData to the implementing screen.
 */
package com.zenroro.qzone.mvp.view;

import com.zenroro.qzone.mvp.base.BaseView;
import com.zenroro.qzone.mvp.data.HotPeopleData;

public interface HotPeopleView extends BaseView {

    void loadHotPeopleResult(HotPeopleData data);
}
