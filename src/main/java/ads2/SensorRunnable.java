/*
 * Stores up to three objects and an int for one of two deferred calls. Each constructor fixes the
 * selector. The first prepares a call to com.applovin.impl.c0_2.a and the second prepares a call
 * to the datatransport Uploader.a.
 */
package ads2;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class SensorRunnable implements Runnable {
   public final int classId;
   public final Object first;
   public final Object second;
   public final Object third;
   public final int number;

   public SensorRunnable(com.applovin.impl.c0_2 first, SensorEventListener second, Sensor third, int number) {
      this.classId = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.number = number;
   }

   /**
    * The int comes before the Runnable in these arguments, but run() passes it third to
    * Uploader.a, between the context and the Runnable.
    */
   public SensorRunnable(Uploader first, TransportContext second, int number, Runnable third) {
      this.classId = 1;
      this.first = first;
      this.second = second;
      this.number = number;
      this.third = third;
   }

   @Override
   public final void run() {
      int classId = this.classId;
      int number = this.number;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      switch (classId) {
         case 0:
            // On this path the int goes last, after the listener and the Sensor.
            com.applovin.impl.c0_2.a((com.applovin.impl.c0_2)first, (SensorEventListener)second, (Sensor)third, number);
            break;
         default:
            Uploader.a((Uploader)first, (TransportContext)second, number, (Runnable)third);
      }

   }
}
