/*
 * Holds one reflection factory chosen at class load, plus static helpers that wrap a Java class in
 * a ClassReference and build an a_2 from it with an empty list.
 */
package gf

import kotlin.jvm.internal.a_2

public abstract class ReflectionFactory {

	public companion object {

		// Uses the full reflection implementation when it is available, otherwise the basic one
		@JvmField
		val factory: BaseReflectionFactory = try {
			// Any of the four caught failures, or a null cast result, falls back to a new
			// BaseReflectionFactory.
			Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as BaseReflectionFactory?
		} catch (e: ClassCastException) {
			null
		} catch (e: ClassNotFoundException) {
			null
		} catch (e: InstantiationException) {
			null
		} catch (e: IllegalAccessException) {
			null
		} ?: BaseReflectionFactory()

		@JvmStatic
		fun createClassReference(jClass: Class<*>): ClassReference{
			return ClassReference(jClass)
		}


		@JvmStatic
		public fun createType(jClass: Class<*>): a_2{
			return  createClassReference(jClass).run {
				a_2(
					this,
					listOf()
				)
			}

		}

	}
}
