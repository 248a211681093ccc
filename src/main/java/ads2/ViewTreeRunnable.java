/*
 * Holds five untyped references and a selector so that one Runnable class can defer either of two
 * five-argument static calls. In run() each reference is cast back to the type that the chosen
 * call expects.
 */
package ads2;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.a1_2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.a_2;
import com.applovin.impl.w2;

public final class ViewTreeRunnable implements Runnable {
   public final int classId;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public ViewTreeRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int classId) {
      this.classId = classId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      // Selector 0 needs an a1_2, a View, a FrameLayout, a ViewTreeObserver and an
      // OnGlobalLayoutListener for a1_2.a. Any other value needs a MediationServiceImpl, a w2, a
      // mediation.g, an Activity and an a_2.a_3 for MediationServiceImpl.a. A mismatch throws
      // ClassCastException.
      switch (classId) {
         case 0:
            a1_2.a((a1_2)first, (View)second, (FrameLayout)third, (ViewTreeObserver)fourth, (ViewTreeObserver.OnGlobalLayoutListener)fifth);
            break;
         default:
            MediationServiceImpl.a((MediationServiceImpl)first, (w2)second, (com.applovin.impl.mediation.g)third, (Activity)fourth, (a_2.a_3)fifth);
      }

   }
}
