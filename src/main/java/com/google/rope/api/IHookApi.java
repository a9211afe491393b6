/*
 * Hooks that let other code veto ads per type and toggle auth and feedback.
 */
package com.google.rope.api;

public interface IHookApi {
    boolean hookapiCanShowAds(final AdsType type);
    void triggerAuth(boolean trigger);
    void triggerFeedback(boolean trigger);

}
