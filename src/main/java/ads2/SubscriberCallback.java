/*
 * Serves two callback interfaces with one object that holds two untyped references. Which callback
 * fires decides how the references are cast.
 */
package ads2;

import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2;
import com.applovin.impl.q0_2;
import com.applovin.impl.v6_2;

public final class SubscriberCallback implements q0_2.b_2, k2.a_2 {
   public final AppLovinCommunicatorSubscriber subscriber;
   public final Object payload;

   public SubscriberCallback(AppLovinCommunicatorSubscriber subscriber, Object payload) {
      this.subscriber = subscriber;
      this.payload = payload;
   }

   /**
    * This callback needs the subscriber to be a v6_2 and the payload to be a
    * com.applovin.impl.sdk.j, or the casts throw ClassCastException.
    */
   @Override
   public final void a(d2_2 first, j2_2 second) {
      v6_2.a((v6_2)this.subscriber, (com.applovin.impl.sdk.j)this.payload, first, second);
   }

   /**
    * This callback needs the subscriber to be a q0_2 and the payload to be a q0_2.b_2. The event
    * it receives is passed on last.
    */
   @Override
   public final void a(q0_2.a_2 event) {
      q0_2.f((q0_2)this.subscriber, (q0_2.b_2)this.payload, event);
   }
}
