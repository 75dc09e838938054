package io.rong.imlib.model;

import java.util.Locale;

// Stand-in for RongCloud Conversation: its types.
public class Conversation {
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
