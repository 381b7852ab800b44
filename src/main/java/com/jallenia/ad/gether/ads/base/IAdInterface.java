package com.jallenia.ad.gether.ads.base;

import unnamed.Metadata;
import unnamed.NotNull;
import unnamed.Nullable;

@Metadata(
   mv = {1, 6, 0},
   k = 1,
   xi = 48,
   d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u0006\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0001H&J\u0010\u0010\u0005\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0001H&J\u0010\u0010\u0006\u001a\u00020\u00072\u0006\u0010\u0004\u001a\u00020\u0001H&J\u000e\u0010\b\u001a\b\u0012\u0002\b\u0003\u0018\u00010\tH&J\u0010\u0010\n\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0001H&J\u0010\u0010\u000b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0001H&¨\u0006\f"},
   d2 = {"Lcom/jallenia/ad/gether/ads/base/IAdInterface;", "", "getAdnName", "", "obj", "getDesc", "getEcpm", "", "getRefClz", "Ljava/lang/Class;", "getSlotID", "getTitle", "ad_release"}
)
public interface IAdInterface {
   @NotNull
   String getTitle(@NotNull Object obj);

   @NotNull
   String getDesc(@NotNull Object obj);

   double getEcpm(@NotNull Object obj);

   @Nullable
   Class<?> getRefClz();

   @NotNull
   String getSlotID(@NotNull Object obj);

   @NotNull
   String getAdnName(@NotNull Object obj);
}
