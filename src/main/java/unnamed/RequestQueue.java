package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a session's network requests one after another. */
public class RequestQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void add(Runnable request) {
        executor.execute(request);
    }
}
