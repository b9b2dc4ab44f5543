/*
 * Subclasses the io.rong imkit conversation fragment, adding and overriding nothing.
 */
package com.b2c1919.app.im.fragment;

import io.rong.imkit.fragment.ConversationFragment;

public class EliteConversationFragment extends ConversationFragment {
}
