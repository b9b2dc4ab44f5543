package com.b2c1919.app.im.entity;

/**
 * The customer service chat of the app. client is the chat that is open now and null while none
 * is: whoever connects to the chat server sets it, and clears it when the chat ends.
 */
public class Chat {
    private static final Chat INSTANCE = new Chat();

    private Client client;

    public static Chat getInstance() {
        return INSTANCE;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    /**
     * An open chat: the id of the conversation target (the service account).
     */
    public static class Client {
        private final String targetId;

        public Client(String targetId) {
            this.targetId = targetId;
        }

        public String getTargetId() {
            return targetId;
        }
    }
}
