/*
 * A ThreadFactory that returns whatever Thread MessagingServiceImpl.b builds for each runnable.
 */
package app.messaging;

import com.applovin.impl.communicator.MessagingServiceImpl;

import java.util.concurrent.ThreadFactory;

public final class MessagingThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return MessagingServiceImpl.b(runnable);
    }
}
