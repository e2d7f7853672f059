// Stand-ins for the Adobe Mobile SDK's extension holders: field `a` is the extension's class, as
// registerExtensions takes them.
package com.adobe.marketing.mobile

object d_2 { @JvmField val a: Class<*> = d_2::class.java }
object u0_2 { @JvmField val a: Class<*> = u0_2::class.java }
object U_2 { @JvmField val a: Class<*> = U_2::class.java }
object Z { @JvmField val a: Class<*> = Z::class.java }
object o0_2 { @JvmField val a: Class<*> = o0_2::class.java }
object e_2 { @JvmField val a: Class<*> = e_2::class.java }
object i_2 { @JvmField val a: Class<*> = i_2::class.java }
object t0_2 { @JvmField val a: Class<*> = t0_2::class.java }
