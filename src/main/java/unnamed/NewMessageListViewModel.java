package unnamed;

/**
 * The user's messages for the current message screen; the same requests as MessageListViewModel.
 */
public class NewMessageListViewModel extends MessageListViewModel {

    public NewMessageListViewModel(Object host) {
        super(host);
    }
}
