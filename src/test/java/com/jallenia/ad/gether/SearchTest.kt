/*
 * Checks the reflective search and read helpers of Utils, BaseAdParser, FieldObject and UtilsKt,
 * and the raw GDT, KS and Pangle plugin gathers, on small object graphs. root holds a Leaf as a
 * field, another in a list and a third as a map value, inherits a URL field from Base and loops
 * back to itself through next, so the searches must honour depth bounds and visit each object
 * once. The expected strings fix the path notation: .field, [index], [v:value] for map values and
 * (DeclaringClass) before an inherited field.
 */
package com.jallenia.ad.gether

import android.util.SparseArray
import com.bytedance.pangle.PluginClassLoader
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jallenia.ad.gether.ads.base.BaseAdParser
import com.jallenia.ad.gether.ads.gdt.gather.GDTGather
import com.jallenia.ad.gether.ads.ks.gather.KSGather
import com.jallenia.ad.gether.ads.ks.gather.KSGatherV3_3_71_3
import com.jallenia.ad.gether.ads.pangle.gather.CsjPluginAdGather
import com.jallenia.ad.gether.ads.pangle.gather.MUtils
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.core.detail.FieldObject
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.gether.tool.UtilsKt
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * inherited lives on the superclass, so a URL search must walk superclass fields to reach it.
     */
    open class Base(val inherited: String = "https://x.test/base.png")
    data class Leaf(val name: String, val url: String) {
        fun getSecret(): String = "s-$name"
    }
    class Node(val leaf: Leaf, val list: List<Any>, val map: Map<String, Any>, val loader: Any? = null) : Base() {
        var next: Node? = null
    }
    class Wrap(val inner: Any)
    class Paths(val far: Any, val near: Any)
    class TypedPaths(val far: Wrap, val near: Leaf)
    class TypedHolder(val paths: TypedPaths)

    private val a = Leaf("a", "https://x.test/a.jpg")
    private val b = Leaf("b", "https://x.test/b.mp4")
    /**
     * c repeats a's URL, a duplicate that getUrlPaths has to collapse.
     */
    private val c = Leaf("c", "https://x.test/a.jpg")
    private val loader = PluginClassLoader(javaClass.classLoader)
    /**
     * next points back at root, a cycle the searches must cross without revisiting it.
     */
    private val root = Node(a, listOf(b), mapOf("k" to c), Wrap(loader)).also { it.next = it }

    @Test
    fun objectSearchFindsPathsWithinItsDepth() {
        // Depth 2 reaches the list element and the map value, each a field plus a container step;
        // depth 1 reaches only .leaf.
        val deep = Utils.getClzPath(root, Leaf::class.java, 2)
        assertEquals(setOf(".leaf", ".list[0]", ".map[v:$c]"), deep.map { it.simplePath }.toSet())
        assertEquals(listOf(".leaf"), Utils.getClzPath(root, Leaf::class.java, 1).map { it.simplePath })
        // breadth-first queues no java.util container, and findFirst stops at the first hit
        assertEquals(listOf(".leaf"), Utils.getClzPath(root, Leaf::class.java, 3, deepSearch = false).map { it.simplePath })
        assertEquals(1, Utils.getClzPath(root, Any::class.java, 3, deepSearch = false, findFirst = true).size)

        assertEquals(".loader.inner", Utils.getClassLoaderPath(root, PluginClassLoader::class.java, 3).single().simplePath)
        assertEquals(listOf(".map[v:$c]"), Utils.getObjectPath(root, c, 3).map { it.simplePath })
        // The property name "secret" matches the getter getSecret, found on each of a, b and c.
        assertEquals(setOf(a, b, c), Utils.getMethodPath(root, "secret", 3).map { it.obj }.toSet())
        // "C" matches c's name "c", so the string search ignores case.
        assertEquals(listOf(".map[v:$c].name"), Utils.getStringPath(root, "C", 3).map { it.simplePath })
        // one item per URL, on its shortest path; inherited fields name their class
        val urls = Utils.getUrlPaths(root, "https://x.test", 3)
        assertEquals(setOf("https://x.test/a.jpg", "https://x.test/b.mp4", "https://x.test/base.png"), urls.map { it.obj }.toSet())
        assertEquals(".leaf.url", urls.single { it.obj == "https://x.test/a.jpg" }.simplePath)
        assertEquals(".(${Base::class.java.name})inherited", urls.single { it.obj == "https://x.test/base.png" }.pathWithDeclaringCls)

        // callAllMethods calls every method returning String; narrowed to getSecret it gives
        // "s-a".
        assertEquals(mapOf("getSecret" to "s-a"), Utils.callAllMethods<String>(a, String::class.java).mapKeys { it.key.name }
            .filterKeys { it == "getSecret" })
        assertEquals(mapOf("name" to "a", "url" to "https://x.test/a.jpg"), Utils.toMap(a))
        // The JSON number stays an Int, 1.
        assertEquals(mapOf("x" to 1, "y" to "z"), Utils.jsonObjectToMap(JSONObject("""{"x":1,"y":"z"}""")))
    }

    @Test
    fun searchKeepsShortestPathsAndVisitsObjectsOnce() {
        val target = Leaf("t", "u")
        val paths = Paths(Wrap(Wrap(target)), target)
        // Without shortestPath both routes are kept, the three-step far route first; with it only
        // .near remains.
        assertEquals(listOf(".far.inner.inner", ".near"), Utils.getClzPath(paths, Leaf::class.java, 3).map { it.simplePath })
        assertEquals(listOf(".near"), Utils.getClzPath(paths, Leaf::class.java, 3, shortestPath = true).map { it.simplePath })
        // findAdObjFromGromore looks one level deeper than it steps, and skips fields declared as java types
        val typed = TypedHolder(TypedPaths(Wrap(target), target))
        assertSame(target, Utils.findAdObjFromGromore(typed, listOf(Leaf::class.java), 2))
        // typed.paths.near is two fields down: bound 2 finds target, bound 1 does not.
        assertNull(Utils.findAdObjFromGromore(typed, listOf(Leaf::class.java), 1))
        // Wrap's inner is declared Any, a java type, so it is skipped and target one step away is
        // not found.
        assertNull(Utils.findAdObjFromGromore(Wrap(target), listOf(Leaf::class.java), 2))
        // findAdObjFromGromore2 does follow Paths' Any-typed fields; a bound of 0 finds nothing.
        assertSame(target, Utils.findAdObjFromGromore2(paths, listOf(Leaf::class.java), 3))
        assertNull(Utils.findAdObjFromGromore2(paths, listOf(Leaf::class.java), 0))
    }

    class HasB(val b: Any?)
    class HasC(val c: Any?)
    class WithConf(val conf: JSONObject) : TTFeedAd

    @Test
    fun fieldPathsFollowFieldsAndIndexes() {
        // The SparseArray's only entry is at key 2, so [2] reads by key, not position.
        val sparse = SparseArray<Any>().apply { put(2, HasC("sparse")) }
        assertEquals("list", BaseAdParser.getObject(HasA(HasB(listOf(1, 2, HasC("list")))), "a.b[2].c"))
        assertEquals("array", BaseAdParser.getObject(HasA(HasB(arrayOf(1, 2, HasC("array")))), "a.b[2].c"))
        assertEquals("sparse", BaseAdParser.getObject(HasA(HasB(sparse)), "a.b[2].c"))
        // An index past the end, indexing a String, a missing field and a value not of the
        // requested class each give null rather than throwing.
        assertNull(BaseAdParser.getObject(HasA(HasB(listOf(1))), "a.b[2].c"))
        assertNull(BaseAdParser.getObject(HasA(HasB("x")), "a.b[0]"))
        assertNull(BaseAdParser.getObject(HasA(HasB(1)), "a.missing"))
        assertNull(BaseAdParser.getObject(HasA(HasB(1)), "a.b", String::class.java))
        assertEquals("v", BaseAdParser.getJsonObject(HasA(JSONObject("""{"k":"v"}""")), "a")!!.getString("k"))

        assertEquals("host.test", BaseAdParser.parseHost("https://host.test/x?y"))
        // A malformed URL, an ftp URL and null all give "".
        assertEquals("", BaseAdParser.parseHost("httpx:/bad"))
        assertEquals("", BaseAdParser.parseHost("ftp://host.test"))
        assertEquals("", BaseAdParser.parseHost(null))

        // adn_rit_conf pairs adn names with slot ids; getAdSlotV6811 reads the named field, here
        // conf, from the bidding, so "ks" gives "2" and an unknown name or missing field gives "".
        val bidding = WithConf(JSONObject("""{"adn_rit_conf":[{"adn_name":"gdt","adn_slot_id":"1"},{"adn_name":"ks","adn_slot_id":"2"}]}"""))
        val parser = KSGatherV3_3_71_3(AdType.FEED, bidding, MUtils.AdObjectWithEcpm(Any(), 1.0, "ks"), null)
        assertEquals("2", parser.getAdSlotV6811("ks", "conf", AdType.FEED))
        assertEquals("", parser.getAdSlotV6811("baidu", "conf", AdType.FEED))
        assertEquals("", parser.getAdSlotV6811("ks", "missing", AdType.FEED))

        val json = JSONObject("""{"a":[{"b":"first"},{"b":"second"}]}""")
        // JSON Pointer: /a/1/b is b in the second array element; an index out of range or a
        // missing key gives null.
        assertEquals("second", UtilsKt.getByPointer(json, "/a/1/b"))
        assertNull(UtilsKt.getByPointer(json, "/a/5/b"))
        assertNull(UtilsKt.getByPointer(json, "/x/b"))
    }

    open class Parent { private val secret = "p" }
    class Child(val own: Leaf) : Parent() {
        companion object { @JvmStatic val shared = "static" }
    }

    @Test
    fun fieldObjectReadsOwnAndInheritedFields() {
        val child = Child(a)
        // newFieldObject reads the inherited private secret, while getFieldByName finds Child's
        // static shared but not Parent's secret.
        assertEquals("p", FieldObject.newFieldObject(child).getByFieldName("secret").asString())
        assertNull(FieldObject.getFieldByName(child, "secret"))
        assertEquals("static", FieldObject.getFieldByName(child, "shared"))
        // a missing link chains on to an empty holder
        val missing = FieldObject.getInnerField(FieldObject.newFieldObject(child), listOf("nope", "own"))
        assertNull(missing.from)
        // Found by field type, Leaf, not by name.
        assertSame(a, FieldObject.newFieldObject(child).getFieldObjectByClz(Leaf::class.java).from)
        // An Int is not read as a string, so mustString gives null rather than "1".
        assertNull(FieldObject.newFieldObject(1).mustString())
        // A class that cannot be loaded gives null instead of an exception.
        assertNull(FieldObject.safeForClass("no.such.Clz"))
    }

    class HasCapN(val N: Any?)
    class HasF(val f: Any?)
    class HasCapF(val F: Any?)
    class GdtHolder(val reward: GdtReward)
    class KsTemplateList(val adInfoList: ArrayList<KsAdInfo>)
    class KsAttached(val mAdInfo: KsAdInfo?, val mAdTemplate: Any?)
    class HasT(val t: Any?)
    class HasV(val v: Any?)

    @Test
    fun rawGathersReadTheAdData() {
        val json = gdtJson()
        val reward = GdtReward(HasA(HasN(GdtAdData(json, "", "", "", null, ""))))
        /**
         * The map carries the JSON's ecpm "88"; with a null a the reward path is missing and the
         * result is null.
         */
        assertEquals("88", GDTGather.gather(reward)!!["ecpm"])
        assertNull(GDTGather.gather(HasA(null)))
        val best = MUtils.AdObjectWithEcpm(GdtHolder(reward), 5.0, "gdt", "s")
        /**
         * With the GdtAdData fields empty only the JSON URLs appear, and slotId is "" although the
         * bid holds "s".
         */
        assertEquals(AdContent(AdType.REWARD, AdnType.GDT, "ICP-G", "", "88", "", "Gdt Dev", "GdtApp",
            listOf("https://gdt.test/img.jpg"), listOf("https://gdt.test/v.mp4"), emptyList(), "gdt txt", "gdt desc"),
            GDTGather.processAd(AdType.REWARD, WithConf(json), GdtHolder(reward), best))
        /**
         * The same reward ad parsed as SPLASH gives null.
         */
        assertNull(GDTGather.processAd(AdType.SPLASH, WithConf(json), GdtHolder(reward), best))

        // KS: mAdInfo, or the template's first ad info when mAdInfo is unset
        val info = ksAdInfo("c")
        assertSame(info.adBaseInfo, KSGather.gather(KsAttached(info, null))["adBaseInfo"])
        assertSame(info.adBaseInfo, KSGather.gather(KsAttached(null, KsTemplateList(arrayListOf(info))))["adBaseInfo"])
        /**
         * An empty template list leaves no ad info, so null.
         */
        assertNull(KSGather.gather(KsAttached(null, KsTemplateList(arrayListOf()))))

        // Pangle plugin objects by version; 6720 falls back to its older paths
        assertEquals(a.name, CsjPluginAdGather.gather(HasAb(HasT(a)), 6811)["name"])
        /**
         * For 6720 the object sits at v.a; the older route j.a.f.F.a.N also works for 6720 but not
         * for 6811, and version 1 reads nothing.
         */
        assertEquals(a.name, CsjPluginAdGather.gather(HasV(HasA(a)), 6720)["name"])
        val older = HasJ(HasA(HasF(HasCapF(HasA(HasCapN(a))))))
        assertEquals(a.name, CsjPluginAdGather.gather(older, 6720)["name"])
        /**
         * j is null, so neither 6720 route leads anywhere.
         */
        assertNull(CsjPluginAdGather.gather(HasJ(null), 6720))
        assertNull(CsjPluginAdGather.gather(older, 6811))
        assertNull(CsjPluginAdGather.gather(older, 1))
    }
}
