package com.zenroro.qzone.mvp.presenter;

public interface HotPeoplePresenter {

    /**
     * No parameters; the list comes back through the listener's onSuccess callback.
     */
    void hotPeople();
}
