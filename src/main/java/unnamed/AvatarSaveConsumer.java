package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so a single shared instance is reused for every login config save.
 */
final class AvatarSaveConsumer implements Consumer {

    private static final AvatarSaveConsumer instance = new AvatarSaveConsumer();

    private AvatarSaveConsumer() {
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public void accept(Object o) throws Exception {
        // the result of saving the login config is ignored
    }
}
