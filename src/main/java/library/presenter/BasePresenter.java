package library.presenter;

/**
 * Common parent of the presenters. It holds nothing; each presenter keeps its own callback.
 */
public class BasePresenter {
}
