/*
 * Tests for small helpers, run under Robolectric: DeviceParams' request map, how KsVideoPlayBridge
 * maps function codes to KsNativeAd play reports, DeviceIdInterface.Stub.asInterface,
 * NotificationGroupUtils, CollectionUtils and ReflectivePropertyBase. Each test builds its own
 * fakes and shares no state with the others.
 */
package unnamed

import android.app.NotificationChannelGroup
import android.os.Binder
import com.kwad.sdk.api.KsNativeAd
import kotlin.jvm.internal.CallableReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    @Test
    fun deviceParamsGiveTheRequestParameters() {
        val source: ParamsSource = DeviceParams("app-1", null)
        // A null device id stays in the map as a null value rather than being dropped, and the
        // platform is always "android".
        assertEquals(mapOf("aid" to "app-1", "device_id" to null, "device_platform" to "android"), source.params)
    }

    @Test
    fun ksBridgeReportsVideoPlayForItsCodes() {
        val reports = mutableListOf<String>()
        val bridge = KsVideoPlayBridge(object : KsNativeAd {
            override fun reportAdVideoPlayStart() {
                reports.add("start")
            }

            override fun reportAdVideoPlayEnd() {
                reports.add("end")
            }
        })
        // applyFunction and call both route 8165 to the start report and 8168 to the end report.
        // Codes 1 and 2 report nothing, which leaves exactly four entries in that order.
        bridge.applyFunction(8165, null, Any::class.java)
        bridge.applyFunction(8168, null, Any::class.java)
        bridge.call(8165, null, Any::class.java)
        bridge.call(8168, null, Any::class.java)
        bridge.applyFunction(1, null, Any::class.java)
        bridge.call(2, null, Any::class.java)
        assertEquals(listOf("start", "end", "start", "end"), reports)

        // With no ad behind it, the bridge returns quietly on a known code instead of throwing.
        KsVideoPlayBridge(null).applyFunction(8165, null, Any::class.java)
        KsVideoPlayBridge(null).call(8168, null, Any::class.java)
    }

    /**
     * Attaching itself under the descriptor string lets asInterface find this object locally and
     * return it unchanged.
     */
    class LocalDeviceId : DeviceIdInterface.Stub() {
        init {
            attachInterface(this, "com.asus.msa.SupplementaryDID.IDidAidlInterface")
        }

        override fun asBinder() = this
    }

    @Test
    fun deviceIdStubGivesTheLocalObjectOrAProxy() {
        assertNull(DeviceIdInterface.Stub.asInterface(null))
        val local = LocalDeviceId()
        assertSame(local, DeviceIdInterface.Stub.asInterface(local))
        val remote = Binder()
        // A plain Binder has nothing attached for that descriptor, so asInterface wraps it in a
        // Proxy that keeps the same binder.
        val proxy = DeviceIdInterface.Stub.asInterface(remote)
        assertTrue(proxy is DeviceIdInterface.Stub.Proxy)
        assertSame(remote, proxy.asBinder())
    }

    @Test
    fun notificationGroupGetsItsDescription() {
        val group = NotificationChannelGroup("g", "Group")
        NotificationGroupUtils.setGroupDescription(group, "about the group")
        assertEquals("about the group", group.description)
    }

    @Test
    fun collectionChecks() {
        assertTrue(CollectionUtils.isNullOrEmpty<Any>(null))
        assertTrue(CollectionUtils.isNullOrEmpty(emptyList<Any>()))
        assertEquals(false, CollectionUtils.isNullOrEmpty(listOf(1)))
        CollectionUtils.checkClearable(ArrayList<Any>())
        try {
            // A String is not a collection that can be cleared, so checkClearable must throw an
            // UnsupportedOperationException that mentions clear. The next line fails the test if
            // nothing was thrown.
            CollectionUtils.checkClearable("text")
            throw AssertionError("a String can't be cleared")
        } catch (e: UnsupportedOperationException) {
            assertTrue(e.message!!.contains("clear"))
        }
    }

    class Person(var name: String)

    /**
     * The base class is given no bound receiver, the owner class, the property name and its JVM
     * getter signature, while get and set here do the actual access.
     */
    class NameReference : ReflectivePropertyBase(CallableReference.NO_RECEIVER, Person::class.java, "name", "getName()Ljava/lang/String;", 0) {
        override fun get(receiver: Any?): Any? = (receiver as Person).name

        override fun set(receiver: Any?, value: Any?) {
            (receiver as Person).name = value as String
        }
    }

    @Test
    fun reflectivePropertyResolvesThroughKotlinReflection() {
        val person = Person("Ann")
        val reference = NameReference()
        // invoke and getter.call both reach get, and setter.call reaches set. Person.name is a
        // plain property, so its delegate is expected to be null.
        assertEquals("Ann", reference.invoke(person))
        assertEquals("Ann", reference.getter.call(person))
        reference.setter.call(person, "Bob")
        assertEquals("Bob", person.name)
        assertNull(reference.getDelegate(person))
    }
}
