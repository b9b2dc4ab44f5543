// Stand-in for RongCloud IMLib's Conversation (only its conversation types are used).
package io.rong.imlib.model;

public class Conversation {

    /**
     * IMLib's version also has NONE and numeric values (getValue).
     */
    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"), SYSTEM("system"), APP_PUBLIC_SERVICE("app_public_service"),
        PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
