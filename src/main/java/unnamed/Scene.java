package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.R;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A scene holds the content that is placed into a scene root when the scene is entered,
 * either a layout resource or a view, and can also store custom actions to take when the
 * scene is entered or exited.
 */
public class Scene {
    private ViewGroup sceneRoot;
    /**
     * -1 means no layout resource. Checks use layoutId > 0, so zero also counts as none.
     */
    private int layoutId = -1;
    private View layout;

    /**
     * Set only by the layout constructor, which is the only path where enter inflates and needs a
     * context.
     */
    private Context context;
    /**
     * User-specified action to be run whenever this Scene is entered
     */
    private Runnable enterAction;

    /**
     * User-specified action to be run whenever this Scene is exited
     */
    private Runnable exitAction;

    /**
     * Constructs a Scene, given a ViewGroup that the scene is to operate upon.
     *
     * @param sceneRoot   The ViewGroup whose child hierarchy is changed upon entering the
     *                    scene.
     */
    public Scene(@NonNull ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    /**
     * Private constructor for Scenes created with a layout resource file. Such scenes
     * lazily inflate their view hierarchy when the scene is entered.
     */
    private Scene(ViewGroup sceneRoot, int layoutId, Context context) {
        this.context = context;
        this.sceneRoot = sceneRoot;
        this.layoutId = layoutId;
    }

    /**
     * Constructs a Scene, given a ViewGroup that the scene is to operate upon and
     * the root View of the view hierarchy that this scene represents.
     *
     * @param sceneRoot The ViewGroup whose child hierarchy is changed upon entering the
     *                  scene.
     * @param layout    The View that represents this scene's view hierarchy.
     */
    public Scene(@NonNull ViewGroup sceneRoot, @NonNull View layout) {
        this.sceneRoot = sceneRoot;
        this.layout = layout;
    }

    /**
     * Gets a Scene object for the given layout resource, in the context of the given
     * scene root's view hierarchy.
     *
     * @param sceneRoot The root of the scene view hierarchy
     * @param layoutId  The layout resource id
     * @param context   The context used in creating the scene
     * @return Scene The scene for the given layout resource
     */
    @NonNull
    public static Scene getSceneForLayout(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context context) {
        // Layout scenes are cached per root in a SparseArray kept as a view tag, so repeated calls
        // with the same root and id return the same Scene. The context from the first call is the
        // one kept.
        SparseArray<Scene> scenes = (SparseArray<Scene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        Scene scene = scenes.get(layoutId);
        if (scene == null) {
            scene = new Scene(sceneRoot, layoutId, context);
            scenes.put(layoutId, scene);
        }
        return scene;
    }

    /**
     * Returns the root of this scene's view hierarchy.
     */
    @NonNull
    public ViewGroup getSceneRoot() {
        return sceneRoot;
    }

    /**
     * Exit the scene, which will take no action if the scene is not the current scene and
     * otherwise runs the exit action, if one has been set.
     */
    public void exit() {
        // Identity check against the scene that enter recorded on the root, so exiting a scene
        // that was never entered, or was since replaced, runs nothing.
        if (getCurrentScene(sceneRoot) == this) {
            if (exitAction != null) {
                exitAction.run();
            }
        }
    }

    /**
     * Enter the scene, which has the following effects:
     * <ul>
     * <li>If this is a layout-constructed Scene, the layout hierarchy is inflated
     * and added to the view hierarchy of the scene root.</li>
     * <li>Any custom 'enter' action that has been set on this scene is run.</li>
     * </ul>
     */
    public void enter() {
        // Apply layout change, if any
        if (layoutId > 0 || layout != null) {
            // Empty the container before adding the layout
            getSceneRoot().removeAllViews();
            if (layoutId > 0) {
                // Inflating with sceneRoot as parent attaches the new views to it directly.
                LayoutInflater.from(context).inflate(layoutId, sceneRoot);
            } else {
                // The same View instance is added again on every enter; removeAllViews above
                // detaches it first when it is still in this root.
                sceneRoot.addView(layout);
            }
        }

        // Run the enter action, if any
        if (enterAction != null) {
            // Runs after the new content is in place, so the action can reach the scene's views.
            enterAction.run();
        }

        // Recorded last, so while the enter action runs, getCurrentScene still returns the
        // previous scene.
        setCurrentScene(sceneRoot, this);
    }

    /**
     * Sets the current scene for the given root view
     *
     * @param sceneRoot The root of the view hierarchy in which scene changes are tracked
     * @param scene     The current scene of the sceneRoot view
     */
    static void setCurrentScene(View sceneRoot, Scene scene) {
        sceneRoot.setTag(R.id.transition_current_scene, scene);
    }

    /**
     * Returns the current scene of the given sceneRoot view.
     *
     * @param view The view for which to return the current scene
     * @return Scene The current scene associated with the given view, or null if no such
     * scene has been set.
     */
    static Scene getCurrentScene(View view) {
        return (Scene) view.getTag(R.id.transition_current_scene);
    }

    /**
     * Sets a custom action to run whenever this scene is entered. This can be used to
     * set properties on this scene's views in preparation for a transition into this
     * scene, for example.
     *
     * @param action The action to run when this scene is entered
     */
    public void setEnterAction(@Nullable Runnable action) {
        enterAction = action;
    }

    /**
     * Sets a custom action to run whenever this scene is exited. This can be used to
     * tear down any state or listeners set up for this scene, for example.
     *
     * @param action The action to run when this scene is exited
     */
    public void setExitAction(@Nullable Runnable action) {
        exitAction = action;
    }

    /**
     * True only for scenes built through getSceneForLayout with a positive layout id.
     */
    boolean isCreatedFromLayout() {
        return layoutId > 0;
    }
}
