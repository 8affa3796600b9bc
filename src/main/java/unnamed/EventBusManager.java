/*
 * Keeps every registration in one copy-on-write list, so a delivery loops over a snapshot while
 * receivers register or unregister during it. A delivery called from another thread moves to the
 * main looper. It then matches receivers by token equality and calls either the no-message action
 * or, when the type fits, the consumer.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide message bus. A receiver registers under its owner for a token (a String, or the
 * message's Class); send and sendNoMsg reach every receiver of that token on the main thread, and
 * unregister(owner) drops all of an owner's receivers.
 */
public class EventBusManager {

    /** A receiver of a token with no message. */
    public interface BindingAction {
        void call();
    }

    /** A receiver of a message. */
    public interface BindingConsumer<T> {
        void call(T message);
    }

    private static final EventBusManager DEFAULT = new EventBusManager();

    /**
     * Copy-on-write: the loop in deliver sees the list as it was when the loop began, and an add
     * or remove made during the loop does not break it.
     */
    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBusManager getDefault() {
        return DEFAULT;
    }

    public void register(Object owner, Object token, BindingAction action) {
        // Duplicates are not checked, so registering the same owner and token twice delivers
        // twice.
        receivers.add(new Receiver(owner, token, null, action, null));
    }

    public <T> void register(Object owner, Object token, Class<T> type, BindingConsumer<T> consumer) {
        receivers.add(new Receiver(owner, token, type, null, consumer));
    }

    public void unregister(Object owner) {
        List<Receiver> gone = new ArrayList<>();
        for (Receiver receiver : receivers) {
            // Owners are matched by identity, not by equals.
            if (receiver.owner == owner) {
                gone.add(receiver);
            }
        }
        receivers.removeAll(gone);
    }

    public <T> void send(T message, Object token) {
        deliver(token, message);
    }

    public void sendNoMsg(String token) {
        deliver(token, null);
    }

    private void deliver(Object token, Object message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The whole delivery is posted, so receivers get the message later, in the order these
            // posts were made.
            mainHandler.post(() -> deliver(token, message));
            return;
        }
        for (Receiver receiver : receivers) {
            // The contains check skips a receiver that an earlier receiver unregistered during
            // this same delivery, since the snapshot still holds it.
            if (Objects.equals(receiver.token, token) && receivers.contains(receiver)) {
                receiver.receive(message);
            }
        }
    }

    private static final class Receiver {
        final Object owner;
        final Object token;
        final Class<?> type;
        final BindingAction action;
        final BindingConsumer<Object> consumer;

        @SuppressWarnings("unchecked")
        Receiver(Object owner, Object token, Class<?> type, BindingAction action, BindingConsumer<?> consumer) {
            this.owner = owner;
            this.token = token;
            this.type = type;
            this.action = action;
            this.consumer = (BindingConsumer<Object>) consumer;
        }

        void receive(Object message) {
            if (action != null) {
                // An action receiver ignores the message, so it also fires when send delivers a
                // message under its token.
                action.call();
            } else if (message == null || type.isInstance(message)) {
                consumer.call(message);
            }
        }
    }
}
