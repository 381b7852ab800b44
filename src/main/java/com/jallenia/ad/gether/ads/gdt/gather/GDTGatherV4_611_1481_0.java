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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GDTGatherV4_611_1481_0 extends BaseAdParser {
   @NotNull
   private static final String TAG = "GDTGather";
   @NotNull
   public static final GDTGatherV4_611_1481_0.Companion Companion = new GDTGatherV4_611_1481_0.Companion((DefaultConstructorMarker)null);

   public GDTGatherV4_611_1481_0(@NotNull AdType adType, @NotNull TTClientBidding ttClientBidding, @NotNull MUtils.AdObjectWithEcpm bestPrice, @Nullable Object realAdObj) {
      super(adType, ttClientBidding, bestPrice, realAdObj);
      Intrinsics.checkNotNullParameter(adType, "adType");
      Intrinsics.checkNotNullParameter(ttClientBidding, "ttClientBidding");
      Intrinsics.checkNotNullParameter(bestPrice, "bestPrice");
   }

   @Override
   @Nullable
   public AdContent parseSplash() {
      Set img = new LinkedHashSet();
      Set icon = new LinkedHashSet();
      Set videos = new LinkedHashSet();
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         JSONObject adJson = BaseAdParser.Companion.getJsonObject(this.getRealAdObj(), "a.a.a.u.N");
         if (adJson == null) {
            BaseAdParser.Companion.tryFindJson(this.getBestPrice().getAdObject());
            return null;
         } else {
            String ecpm = adJson.optString("ecpm");
            Intrinsics.checkNotNullExpressionValue(ecpm, "adJson.optString(\"ecpm\")");
            CharSequence it = adJson.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = adJson.optString("video");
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
            JSONObject ext = adJson.optJSONObject("ext");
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

            it = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.a.u.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            String iconUrl = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.a.u.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            String title = adJson.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "adJson.optString(\"desc\")");
            String txt = adJson.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "adJson.optString(\"txt\")");
            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList(img), CollectionsKt.toList(videos), CollectionsKt.toList(icon), txt, title);
         }
      }
   }

   @Override
   @Nullable
   public AdContent parseFeed() {
      Set img = new LinkedHashSet();
      Set icon = new LinkedHashSet();
      Set videos = new LinkedHashSet();
      String ecpm = String.valueOf(this.getBestPrice().getEcpm());
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         JSONObject adJson = BaseAdParser.Companion.getJsonObject(this.getRealAdObj(), "f.F.a.N");
         if (adJson == null) {
            BaseAdParser.Companion.tryFindJson(this.getTtClientBidding());
            return null;
         } else {
            // fall back to the ecpm in the ad JSON when the bid price is empty
            if (ecpm.length() == 0) {
               ecpm = adJson.optString("ecpm");
               Intrinsics.checkNotNullExpressionValue(ecpm, "adJson.optString(\"ecpm\")");
            }

            CharSequence it = adJson.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = adJson.optString("video");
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
            JSONObject ext = adJson.optJSONObject("ext");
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

            it = BaseAdParser.Companion.getObject(this.getRealAdObj(), "f.b.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            it = BaseAdParser.Companion.getObject(this.getRealAdObj(), "f.b.A.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            String iconUrl = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".f.b.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            String title = adJson.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "adJson.optString(\"desc\")");
            String txt = adJson.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "adJson.optString(\"txt\")");
            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList(img), CollectionsKt.toList(videos), CollectionsKt.toList(icon), txt, title);
         }
      }
   }

   @Override
   @Nullable
   public AdContent parseInterstitial() {
      Set img = new LinkedHashSet();
      Set icon = new LinkedHashSet();
      Set videos = new LinkedHashSet();
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         JSONObject adJson = BaseAdParser.Companion.getJsonObject(this.getRealAdObj(), "a.a.b.B.F.a.N");
         if (adJson == null) {
            BaseAdParser.Companion.tryFindJson(this.getBestPrice().getAdObject());
            return null;
         } else {
            String ecpm = adJson.optString("ecpm");
            Intrinsics.checkNotNullExpressionValue(ecpm, "adJson.optString(\"ecpm\")");
            CharSequence it = adJson.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = adJson.optString("video");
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
            JSONObject ext = adJson.optJSONObject("ext");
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

            String title = adJson.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "adJson.optString(\"desc\")");
            String txt = adJson.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "adJson.optString(\"txt\")");
            it = BaseAdParser.Companion.getObject(this.getRealAdObj(), "a.a.b.y.g", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            it = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.b.y.f", String.class);
            if (it != null) {
               if (it.length() <= 0) {
                  it = null;
               }

               if (it != null) {
                  img.add(it);
               }
            }

            String iconUrl = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.b.y.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList(img), CollectionsKt.toList(videos), CollectionsKt.toList(icon), txt, title);
         }
      }
   }

   @Override
   @Nullable
   public AdContent parseReward() {
      Set img = new LinkedHashSet();
      Set icon = new LinkedHashSet();
      Set videos = new LinkedHashSet();
      String bestSlotId = this.getBestPrice().getSlotId();
      String slotId = bestSlotId != null ? bestSlotId : "";
      Object realAdObj = this.getRealAdObj();
      if (realAdObj == null) {
         return null;
      } else {
         JSONObject adJson = BaseAdParser.Companion.getJsonObject(this.getRealAdObj(), "a.a.n.N");
         String ecpm;
         String channel_app_name;
         String channel_icp_number;
         String channel_developer;
         String title;
         String txt;
         if (adJson != null) {
            ecpm = adJson.optString("ecpm");
            Intrinsics.checkNotNullExpressionValue(ecpm, "adJson.optString(\"ecpm\")");
            CharSequence it = adJson.optString("img");
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it.length() <= 0) {
               it = null;
            }

            if (it != null) {
               img.add(it);
            }

            it = adJson.optString("video");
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
            JSONObject ext = adJson.optJSONObject("ext");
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

            title = adJson.optString("desc");
            Intrinsics.checkNotNullExpressionValue(title, "adJson.optString(\"desc\")");
            txt = adJson.optString("txt");
            Intrinsics.checkNotNullExpressionValue(txt, "adJson.optString(\"txt\")");
         } else {
            ecpm = "";
            channel_app_name = "";
            channel_icp_number = "";
            channel_developer = "";
            title = "";
            txt = "";
         }

         if (adJson == null) {
            BaseAdParser.Companion.tryFindJson(this.getTtClientBidding());
            return null;
         } else {
            CharSequence value = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.g", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  img.add(value);
               }
            }

            value = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.f", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  img.add(value);
               }
            }

            value = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.R", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  videos.add(value);
               }
            }

            value = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.A.j.g", String.class);
            if (value != null) {
               if (value.length() <= 0) {
                  value = null;
               }

               if (value != null) {
                  icon.add(value);
               }
            }

            String iconUrl = BaseAdParser.Companion.getObject(this.getRealAdObj(), ".a.a.n.o0", String.class);
            if (iconUrl != null) {
               String nonEmptyIcon = iconUrl.length() > 0 ? iconUrl : null;
               if (nonEmptyIcon != null) {
                  icon.add(nonEmptyIcon);
               }
            }

            return new AdContent(this.getAdType(), AdnType.GDT, channel_icp_number, "", ecpm, slotId, channel_developer, channel_app_name, CollectionsKt.toList(img), CollectionsKt.toList(videos), CollectionsKt.toList(icon), txt, title);
         }
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
