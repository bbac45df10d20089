/*
 * Holds a single measurement object in a final field after passing it to a static check.
 */
package com.google.firebase.a;

import com.google.android.gms.common.internal.zzaa;
import com.google.android.gms.measurement.internal.zzx;

public final class a_2
{
  private final zzx measurement;

  public a_2(zzx measurement)
  {
    zzaa.a(measurement);
    this.measurement = measurement;
  }
}
