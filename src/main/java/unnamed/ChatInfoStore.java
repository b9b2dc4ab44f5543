package unnamed;

/**
 * What the customer service chat is about and how the user rated it: the title and the entity
 * (as JSON) the chat was opened for, and the last rating with its comment.
 */
public class ChatInfoStore {
    private static String title;
    private static String entityInfo;
    private static int rating;
    private static String ratingComment;

    public static void saveTitle(String chatTitle) {
        title = chatTitle;
    }

    public static void saveEntityInfo(String entityJson) {
        entityInfo = entityJson;
    }

    /**
     * rating is 1 for satisfied and 0 for not satisfied.
     */
    public static void submitRating(int value, String comment) {
        rating = value;
        ratingComment = comment;
    }
}
