package com.jallenia.ad.gether.ads.gdt.gather;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.jallenia.ad.gether.ads.base.BaseAdParser;
import com.jallenia.ad.gether.ads.pangle.gather.MUtils;
import com.jallenia.ad.gether.beans.AdContent;
import com.jallenia.ad.gether.beans.AdType;
import com.jallenia.ad.gether.beans.AdnType;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

import unnamed.CollectionsKt;
import unnamed.DefaultConstructorMarker;
import unnamed.Intrinsics;
import unnamed.Metadata;
import unnamed.NotNull;
import unnamed.Nullable;

@Metadata(
   mv = {1, 6, 0},
   k = 1,
   xi = 48,
   d1 = {"\u0000,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u0000 \u00102\u00020\u0001:\u0001\u0010B'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\u0010\b\u001a\u0004\u0018\u00010\t¢\u0006\u0002\u0010\nJ\n\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010\r\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010\u000e\u001a\u0004\u0018\u00010\fH\u0016J\n\u0010\u000f\u001a\u0004\u0018\u00010\fH\u0016¨\u0006\u0011"},
   d2 = {"Lcom/jallenia/ad/gether/ads/gdt/gather/GDTGatherV4_611_1481_0;", "Lcom/jallenia/ad/gether/ads/base/BaseAdParser;", "adType", "Lcom/jallenia/ad/gether/beans/AdType;", "ttClientBidding", "Lcom/bytedance/sdk/openadsdk/TTClientBidding;", "bestPrice", "Lcom/jallenia/ad/gether/ads/pangle/gather/MUtils$AdObjectWithEcpm;", "realAdObj", "", "(Lcom/jallenia/ad/gether/beans/AdType;Lcom/bytedance/sdk/openadsdk/TTClientBidding;Lcom/jallenia/ad/gether/ads/pangle/gather/MUtils$AdObjectWithEcpm;Ljava/lang/Object;)V", "parseFeed", "Lcom/jallenia/ad/gether/beans/AdContent;", "parseInterstitial", "parseReward", "parseSplash", "Companion", "ad_release"}
)
public final class GDTGatherV4_611_1481_0 extends BaseAdParser {
   @NotNull
   private static final String TAG = "GDTGather";
   @NotNull
   public static final GDTGatherV4_611_1481_0.Companion Companion = new GDTGatherV4_611_1481_0.Companion((DefaultConstructorMarker)null);

   public GDTGatherV4_611_1481_0(@NotNull AdType adType, @NotNull TTClientBidding ttClientBidding, @NotNull MUtils.AdObjectWithEcpm bestPrice, @Nullable Object realAdObj) {
      Intrinsics.checkNotNullParameter(adType, "adType");
      Intrinsics.checkNotNullParameter(ttClientBidding, "ttClientBidding");
      Intrinsics.checkNotNullParameter(bestPrice, "bestPrice");
      super(adType, ttClientBidding, bestPrice, realAdObj);
   }

   @Override
   @Nullable
   public AdContent parseSplash() {
      Set img = (Set)(new LinkedHashSet());
      Set icon = (Set)(new LinkedHashSet());
      Set videos = (Set)(new LinkedHashSet());
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         BaseAdParser.Companion companion = BaseAdParser.Companion;
         String jsonPath = "a.a.a.u.N";
         JSONObject o1 = companion.getJsonObject(this.getRealAdObj(), jsonPath);
         if (o1 == null) {
            BaseAdParser.Companion.tryFindJson(this.getBestPrice().getAdObject());
            return null;
         } else {
            String ecpm = o1.optString("ecpm");
            Intrinsics.checkNotNullExpressionValue(ecpm, "o1.optString(\"ecpm\")");
            CharSequence it = o1.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = o1.optString("video");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               videos.add(it);
            }

            String channel_app_name = "";
            String channel_icp_number = "";
            String channel_developer = "";
            JSONObject ext = o1.optJSONObject("ext");
            if (ext != null) {
               JSONObject channelInfo = ext.optJSONObject("app_channel_info");
               if (channelInfo != null) {
                  channel_app_name = channelInfo.optString("app_name");
                  Intrinsics.checkNotNullExpressionValue(channel_app_name, "it.optString(\"app_name\")");
                  channel_icp_number = channelInfo.optString("icp_number");
                  Intrinsics.checkNotNullExpressionValue(channel_icp_number, "it.optString(\"icp_number\")");
                  channel_developer = channelInfo.optString("author_name");
                  Intrinsics.checkNotNullExpressionValue(channel_developer, "it.optString(\"author_name\")");
               }
            }

            it = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.a.u.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            String iconUrl = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.a.u.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            String title = o1.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "o1.optString(\"desc\")");
            String txt = o1.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "o1.optString(\"txt\")");
            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList((Iterable)img), CollectionsKt.toList((Iterable)videos), CollectionsKt.toList((Iterable)icon), txt, title, false, null, 24576, (DefaultConstructorMarker)null);
         }
      }
   }

   @Override
   @Nullable
   public AdContent parseFeed() {
      Set img = (Set)(new LinkedHashSet());
      Set icon = (Set)(new LinkedHashSet());
      Set videos = (Set)(new LinkedHashSet());
      String ecpm = String.valueOf(this.getBestPrice().getEcpm());
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         BaseAdParser.Companion companion = BaseAdParser.Companion;
         String jsonPath = "f.F.a.N";
         JSONObject o1 = companion.getJsonObject(this.getRealAdObj(), jsonPath);
         if (o1 == null) {
            BaseAdParser.Companion.tryFindJson(this.getTtClientBidding());
            return null;
         } else {
            // fall back to the ecpm in the ad JSON when the bid price is empty
            if (ecpm.length() == 0) {
               ecpm = o1.optString("ecpm");
               Intrinsics.checkNotNullExpressionValue(ecpm, "o1.optString(\"ecpm\")");
            }

            CharSequence it = o1.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = o1.optString("video");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               videos.add(it);
            }

            String channel_app_name = "";
            String channel_icp_number = "";
            String channel_developer = "";
            JSONObject ext = o1.optJSONObject("ext");
            if (ext != null) {
               JSONObject channelInfo = ext.optJSONObject("app_channel_info");
               if (channelInfo != null) {
                  channel_app_name = channelInfo.optString("app_name");
                  Intrinsics.checkNotNullExpressionValue(channel_app_name, "it.optString(\"app_name\")");
                  channel_icp_number = channelInfo.optString("icp_number");
                  Intrinsics.checkNotNullExpressionValue(channel_icp_number, "it.optString(\"icp_number\")");
                  channel_developer = channelInfo.optString("author_name");
                  Intrinsics.checkNotNullExpressionValue(channel_developer, "it.optString(\"author_name\")");
               }
            }

            it = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), "f.b.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            it = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), "f.b.A.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            String iconUrl = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".f.b.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            String title = o1.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "o1.optString(\"desc\")");
            String txt = o1.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "o1.optString(\"txt\")");
            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList((Iterable)img), CollectionsKt.toList((Iterable)videos), CollectionsKt.toList((Iterable)icon), txt, title, false, null, 24576, (DefaultConstructorMarker)null);
         }
      }
   }

   @Override
   @Nullable
   public AdContent parseInterstitial() {
      Set img = (Set)(new LinkedHashSet());
      Set icon = (Set)(new LinkedHashSet());
      Set videos = (Set)(new LinkedHashSet());
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         BaseAdParser.Companion companion = BaseAdParser.Companion;
         String jsonPath = "a.a.b.B.F.a.N";
         JSONObject o1 = companion.getJsonObject(this.getRealAdObj(), jsonPath);
         if (o1 == null) {
            BaseAdParser.Companion.tryFindJson(this.getBestPrice().getAdObject());
            return null;
         } else {
            String ecpm = o1.optString("ecpm");
            Intrinsics.checkNotNullExpressionValue(ecpm, "o1.optString(\"ecpm\")");
            CharSequence it = o1.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = o1.optString("video");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               videos.add(it);
            }

            String channel_app_name = "";
            String channel_icp_number = "";
            String channel_developer = "";
            JSONObject ext = o1.optJSONObject("ext");
            if (ext != null) {
               JSONObject channelInfo = ext.optJSONObject("app_channel_info");
               if (channelInfo != null) {
                  channel_app_name = channelInfo.optString("app_name");
                  Intrinsics.checkNotNullExpressionValue(channel_app_name, "it.optString(\"app_name\")");
                  channel_icp_number = channelInfo.optString("icp_number");
                  Intrinsics.checkNotNullExpressionValue(channel_icp_number, "it.optString(\"icp_number\")");
                  channel_developer = channelInfo.optString("author_name");
                  Intrinsics.checkNotNullExpressionValue(channel_developer, "it.optString(\"author_name\")");
               }
            }

            String title = o1.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "o1.optString(\"desc\")");
            String txt = o1.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "o1.optString(\"txt\")");
            it = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), "a.a.b.y.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            it = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.b.y.f", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            String iconUrl = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.b.y.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList((Iterable)img), CollectionsKt.toList((Iterable)videos), CollectionsKt.toList((Iterable)icon), txt, title, false, null, 24576, (DefaultConstructorMarker)null);
         }
      }
   }

   @Override
   @Nullable
   public AdContent parseReward() {
      Set img = (Set)(new LinkedHashSet());
      Set icon = (Set)(new LinkedHashSet());
      Set videos = (Set)(new LinkedHashSet());
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         BaseAdParser.Companion companion = BaseAdParser.Companion;
         String jsonPath = "a.a.n.N";
         JSONObject o1 = companion.getJsonObject(this.getRealAdObj(), jsonPath);
         String ecpm;
         String channel_app_name;
         String channel_icp_number;
         String channel_developer;
         String title;
         String txt;
         if (o1 != null) {
            ecpm = o1.optString("ecpm");
            Intrinsics.checkNotNullExpressionValue(ecpm, "o1.optString(\"ecpm\")");
            CharSequence it = o1.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = o1.optString("video");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               videos.add(it);
            }

            channel_app_name = "";
            channel_icp_number = "";
            channel_developer = "";
            JSONObject ext = o1.optJSONObject("ext");
            if (ext != null) {
               JSONObject channelInfo = ext.optJSONObject("app_channel_info");
               if (channelInfo != null) {
                  channel_app_name = channelInfo.optString("app_name");
                  Intrinsics.checkNotNullExpressionValue(channel_app_name, "it.optString(\"app_name\")");
                  channel_icp_number = channelInfo.optString("icp_number");
                  Intrinsics.checkNotNullExpressionValue(channel_icp_number, "it.optString(\"icp_number\")");
                  channel_developer = channelInfo.optString("author_name");
                  Intrinsics.checkNotNullExpressionValue(channel_developer, "it.optString(\"author_name\")");
               }
            }

            title = o1.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "o1.optString(\"desc\")");
            txt = o1.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "o1.optString(\"txt\")");
         } else {
            ecpm = "";
            channel_app_name = "";
            channel_icp_number = "";
            channel_developer = "";
            title = "";
            txt = "";
         }

         if (o1 == null) {
            BaseAdParser.Companion.tryFindJson(this.getTtClientBidding());
            return null;
         } else {
            CharSequence value = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.g", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  img.add(value);
               }
            }

            value = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.f", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  img.add(value);
               }
            }

            value = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.R", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  videos.add(value);
               }
            }

            value = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.A.j.g", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  icon.add(value);
               }
            }

            String iconUrl = (String)BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList((Iterable)img), CollectionsKt.toList((Iterable)videos), CollectionsKt.toList((Iterable)icon), txt, title, false, null, 24576, (DefaultConstructorMarker)null);
         }
      }
   }

   @Metadata(
      mv = {1, 6, 0},
      k = 1,
      xi = 48,
      d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T¢\u0006\u0002\n\u0000¨\u0006\u0005"},
      d2 = {"Lcom/jallenia/ad/gether/ads/gdt/gather/GDTGatherV4_611_1481_0$Companion;", "", "()V", "TAG", "", "ad_release"}
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
