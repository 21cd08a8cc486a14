package app.manifest;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import es.cynera.ambiente.panel.api.AdSlideDto;
import es.cynera.ambiente.panel.api.BrandDto;
import es.cynera.ambiente.panel.api.DisplayDto;
import es.cynera.ambiente.panel.api.EventBoardSlideDto;
import es.cynera.ambiente.panel.api.EventCardDto;
import es.cynera.ambiente.panel.api.EventSlideDto;
import es.cynera.ambiente.panel.api.FranjaDto;
import es.cynera.ambiente.panel.api.LocalDto;
import es.cynera.ambiente.panel.api.LocalImageSlideDto;
import es.cynera.ambiente.panel.api.LocalMenuSlideDto;
import es.cynera.ambiente.panel.api.LocalTextSlideDto;
import es.cynera.ambiente.panel.api.ManifestDto;
import es.cynera.ambiente.panel.api.MenuBlockDto;
import es.cynera.ambiente.panel.api.MenuCardDto;
import es.cynera.ambiente.panel.api.MenuFeaturedSlideDto;
import es.cynera.ambiente.panel.api.MenuGridSlideDto;
import es.cynera.ambiente.panel.api.MenuItemDto;
import es.cynera.ambiente.panel.api.MenuItemV2Dto;
import es.cynera.ambiente.panel.api.MenuPageSlideDto;
import es.cynera.ambiente.panel.api.MenuPriceDto;
import es.cynera.ambiente.panel.api.MenuTabDto;
import es.cynera.ambiente.panel.api.NewsSlideDto;
import es.cynera.ambiente.panel.api.PharmacySlideDto;
import es.cynera.ambiente.panel.api.RadioDto;
import es.cynera.ambiente.panel.api.ScreenDto;
import es.cynera.ambiente.panel.api.SilencioDto;
import es.cynera.ambiente.panel.api.SportsAgendaSlideDto;
import es.cynera.ambiente.panel.api.SportsMatchDto;
import es.cynera.ambiente.panel.api.SportsMatchSlideDto;
import es.cynera.ambiente.panel.api.VideoSlideDto;
import es.cynera.ambiente.panel.api.WeatherDayDto;
import es.cynera.ambiente.panel.api.WeatherHourDto;
import es.cynera.ambiente.panel.api.WeatherSlideDto;
import es.cynera.ambiente.panel.api.WelcomeSlideDto;

import app.feed.model.AdItem;
import app.feed.model.ContentItem;
import app.feed.model.DailyForecast;
import app.feed.model.EventBoardItem;
import app.feed.model.EventCard;
import app.feed.model.EventItem;
import app.feed.model.EventTile;
import app.feed.model.HourlyForecast;
import app.feed.model.LocalImageItem;
import app.feed.model.LocalMenuItem;
import app.feed.model.LocalText;
import app.feed.model.Match;
import app.feed.model.MenuBlock;
import app.feed.model.MenuCard;
import app.feed.model.MenuEntry;
import app.feed.model.MenuFeatured;
import app.feed.model.MenuGrid;
import app.feed.model.MenuItem;
import app.feed.model.MenuPage;
import app.feed.model.MenuPrice;
import app.feed.model.MenuTab;
import app.feed.model.NewsItem;
import app.feed.model.PharmacyItem;
import app.feed.model.SportsAgenda;
import app.feed.model.SportsMatchItem;
import app.feed.model.Team;
import app.feed.model.VideoItem;
import app.feed.model.WeatherSlide;
import app.feed.model.WelcomeSlide;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import app.schedule.NowPlayingSource;
import app.schedule.SilenceRule;

/**
 * Parsea el manifiesto de la pantalla: función pura sobre un String, sin I/O.
 *
 * Un slide desconocido o inválido se tolera (se omite el slide) en vez de tirar
 * el manifiesto entero.
 */
public abstract class ManifestParser {

  /**
   * Shared decoder for the whole manifest and for each slide object in parseSlide, so both use the
   * same settings.
   */
  public static final Json json = JsonKt.Json(Json.Default, ScreenUpdater.INSTANCE);

  /**
   * Bounds and default for every slide's on-screen time; all slide branches go through
   * clampDuration.
   */
  public static final long fallbackDuration;
  public static final long minDuration;
  public static final long maxDuration;

  static {
    long seconds = 1000L;
    // 12, 3 and 300 seconds, held in milliseconds; clampDuration relies on minDuration not
    // ordering after maxDuration.
    fallbackDuration = 12 * seconds;
    minDuration = 3 * seconds;
    maxDuration = 300 * seconds;
  }

  /**
   * A null input comes back as null unchanged; a non-null input becomes null when it is blank.
   * Used to turn optional text fields into null so callers test a single case.
   */
  public static String nullIfBlank(String str) {
    return str != null && !!StringsKt.isBlank(str) ? null : str;
  }

  /**
   * Zero or negative seconds mean "not set" and give fallbackDuration, not minDuration. Positive
   * values are held to [minDuration, maxDuration]: 1 gives minDuration, 600 gives maxDuration, and
   * 45 is built from 45 seconds and kept.
   */
  public static long clampDuration(int secs) {
    if (secs <= 0) return fallbackDuration;
    long duration = secs * 1000L;
    long value2 = duration;
    long minimum = minDuration;
    long maximum = maxDuration;
    // With the static bounds this range is never empty, so the exception is not reached for any
    // secs.
    if (minimum > maximum) {
      throw new IllegalArgumentException(
          "Cannot coerce value to an empty range: maximum "
              + maximum
              + " is less than minimum "
              + minimum
              + ".");
    }
    // Values below the minimum take the minimum and values above the maximum take the maximum, as
    // compared in milliseconds.
    if (value2 < minimum) value2 = minimum;
    else if (value2 > maximum) value2 = maximum;
    return value2;
  }

  /**
   * Accepts only '#' followed by exactly 6 or 8 hex digits, in either case: "#2D8C4E" and
   * "#2d8c4e80" pass, "#FFF" and "2D8C4E" fail. Every caller checks for null before calling.
   */
  public static boolean isHexColor(String str) {
    Pattern compile = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
    // The pattern is matched against StringsKt.trim(str), not against str itself.
    String input = StringsKt.trim(str).toString();
    Intrinsics.checkNotNullParameter(input, "input");
    return compile.matcher(input).matches();
  }

  /**
   * Builds the whole Manifest. Unlike a bad slide, a failure here (a decode error or the version
   * check) escapes to the caller and rejects the entire manifest.
   */
  public static Manifest parseManifest(String raw) {
    Intrinsics.checkNotNullParameter(raw, "raw");
    KSerializer serializer = ManifestDto.Companion.serializer();
    ManifestDto manifestDto = (ManifestDto) json.decodeFromString(serializer, raw);
    // Version is required. This throw is outside any catch, so it reaches the caller.
    if (!!StringsKt.isBlank(manifestDto.getVersion())) {
      throw new IllegalArgumentException("Manifiesto sin versión".toString());
    }
    LocalDto local = manifestDto.getLocal();
    String nombre = local != null ? local.getNombre() : null;
    // Never null from here on; "" when the local block or its name is missing. It is also the
    // defaultLocal handed to every slide.
    if (nombre == null) nombre = "";
    String version = manifestDto.getVersion();
    int refreshSec = manifestDto.getRefreshSec();
    Integer num = refreshSec;
    // Zero or negative refreshSec means "not set" and becomes 300 seconds (5 * 60): 0 or -1 give
    // 300, 60 stays 60.
    if (refreshSec <= 0) {
      num = null;
    }
    int intValue = num != null ? num.intValue() : 5 * 60;
    LocalDto local2 = manifestDto.getLocal();
    String municipio = local2 != null ? local2.getMunicipio() : null;
    // Optional; null when absent or when it is blank.
    if (municipio == null || !!StringsKt.isBlank(municipio)) {
      municipio = null;
    }
    ScreenDto screen = manifestDto.getScreen();
    String nombre2 = screen != null ? screen.getNombre() : null;
    // Screen name falls back to "" rather than null.
    if (nombre2 == null) nombre2 = "";
    BrandDto brand = manifestDto.getBrand();
    String nombre3 = brand != null ? brand.getNombre() : null;
    // Brand name falls back to "Onda Ejemplo" both when brand or its name is missing and when
    // it is blank.
    if (nombre3 != null) {
      if (!!StringsKt.isBlank(nombre3)) {
        nombre3 = null;
      }
      if (nombre3 == null) nombre3 = "Onda Ejemplo";
    } else {
      nombre3 = "Onda Ejemplo";
    }
    BrandDto brand2 = manifestDto.getBrand();
    String color = brand2 != null ? brand2.getColor() : null;
    // A color that fails isHexColor is treated like a missing one and replaced by "#2D8C4E", so
    // the Manifest always carries a pattern-valid color.
    if (color != null) {
      if (!isHexColor(color)) {
        color = null;
      }
      if (color == null) color = "#2D8C4E";
    } else {
      color = "#2D8C4E";
    }
    RadioDto radio = manifestDto.getRadio();
    // With no radio block at all, radio is still enabled, just without stream URL, mime or
    // silences.
    boolean enabled = radio != null ? radio.getEnabled() : true;
    RadioDto radio2 = manifestDto.getRadio();
    String streamUrl = radio2 != null ? radio2.getStreamUrl() : null;
    if (streamUrl == null || !!StringsKt.isBlank(streamUrl)) {
      streamUrl = null;
    }
    RadioDto radio3 = manifestDto.getRadio();
    String mime = radio3 != null ? radio3.getMime() : null;
    if (mime == null || !!StringsKt.isBlank(mime)) {
      mime = null;
    }
    RadioDto radio4 = manifestDto.getRadio();
    Iterable silencios = radio4 != null ? radio4.getSilencios() : null;
    Iterable values = silencios == null ? CollectionsKt.emptyList() : silencios;
    ArrayList silenceRules = new ArrayList();
    Iterator it = values.iterator();
    while (it.hasNext()) {
      SilencioDto silencioDto = (SilencioDto) it.next();
      String desde = silencioDto.getDesde();
      String hasta = silencioDto.getHasta();
      // Silence rules never throw. An entry is dropped when its desde/hasta do not parse or when
      // none of its days is in 1..7. Example: dias [0, 1, 7, 8] keeps 1 and 7; dias [0, 9] drops
      // the entry.
      NowPlayingSource parse = NowPlayingSource.parse(desde, hasta);
      SilenceRule silenceRule;
      if (parse != null) {
        // Solo días de la semana válidos (1..7)
        ArrayList dias = new ArrayList();
        for (Object dia : silencioDto.getDias()) {
          int day = ((Number) dia).intValue();
          if (1 <= day && day < 8) {
            dias.add(dia);
          }
        }
        Set daySet = CollectionsKt.toSet(dias);
        // A rule with an empty day set would never apply, so it is not created.
        silenceRule = !daySet.isEmpty() ? new SilenceRule(daySet, parse) : null;
      } else {
        silenceRule = null;
      }
      if (silenceRule != null) {
        silenceRules.add(silenceRule);
      }
    }
    RadioConfig radioConfig =
        new RadioConfig(enabled, streamUrl, mime, silenceRules);
    DisplayDto display = manifestDto.getDisplay();
    FranjaDto nocturno = display != null ? display.getNocturno() : null;
    // Null both when there is no nocturno block and when its desde/hasta do not parse.
    NowPlayingSource parse2 =
        nocturno != null
            ? NowPlayingSource.parse(nocturno.getDesde(), nocturno.getHasta())
            : null;
    DisplayDto display2 = manifestDto.getDisplay();
    // reloj and programaEnAntena default to true when the display block is absent.
    boolean reloj = display2 != null ? display2.getReloj() : true;
    DisplayDto display3 = manifestDto.getDisplay();
    boolean programaEnAntena = display3 != null ? display3.getProgramaEnAntena() : true;
    DisplayDto display4 = manifestDto.getDisplay();
    String nowPlayingUrl = display4 != null ? display4.getNowPlayingUrl() : null;
    if (nowPlayingUrl == null || !!StringsKt.isBlank(nowPlayingUrl)) {
      nowPlayingUrl = null;
    }
    DisplayDto display5 = manifestDto.getDisplay();
    String liveUrl = display5 != null ? display5.getLiveUrl() : null;
    // liveUrl is kept only when the StringsKt.startsWith check against "http" passes; anything else, including
    // null, becomes null.
    if (liveUrl == null || !StringsKt.startsWith(liveUrl, "http", false)) {
      liveUrl = null;
    }
    DisplayDto display6 = manifestDto.getDisplay();
    String direct = display6 != null ? display6.getDirecto() : null;
    // Only "recuadro" and "no" (as matched by Intrinsics.areEqual) select RECUADRO and NO. Any other value,
    // including a missing directo, gives COMPLETA.
    DisplayConfig displayConfig =
        new DisplayConfig(
            parse2,
            reloj,
            programaEnAntena,
            nowPlayingUrl,
            liveUrl,
            Intrinsics.areEqual(direct, "recuadro")
                ? DisplayMode.RECUADRO
                : Intrinsics.areEqual(direct, "no")
                    ? DisplayMode.NO
                    : DisplayMode.COMPLETA);
    // Slides keep manifest order. Ones for which parseSlide returns null are skipped, so the list
    // may be shorter than the input, or empty.
    Iterable slides = manifestDto.getSlides();
    ArrayList arrayList = new ArrayList();
    Iterator it2 = slides.iterator();
    while (it2.hasNext()) {
      JsonElement jsonElement = (JsonElement) it2.next();
      ContentItem parseSlide = parseSlide(jsonElement, nombre);
      if (parseSlide != null) {
        arrayList.add(parseSlide);
      }
    }
    return new Manifest(
        version, intValue, nombre, municipio, nombre2, nombre3, color, radioConfig, displayConfig, arrayList);
  }

  /**
   * Turns one raw slide element into a ContentItem, or null when it is not an object, has no
   * usable "type", has an unknown type, fails to decode or validate, or ends with an id rejected
   * as blank. It never throws for bad slide data, which is what lets one bad slide be skipped
   * without losing the manifest.
   */
  public static ContentItem parseSlide(JsonElement element, String defaultLocal) {
    Intrinsics.checkNotNullParameter(element, "element");
    JsonObject jsonObject =
        element instanceof JsonObject ? (JsonObject) element : null;
    // Arrays, primitives and JSON null are not slides.
    if (jsonObject == null) {
      return null;
    }
    Object obj =
        jsonObject.get("type");
    // A missing "type", or one that is an object or array, yields null without attempting a
    // decode.
    JsonPrimitive jsonPrimitive = obj instanceof JsonPrimitive ? (JsonPrimitive) obj : null;
    if (jsonPrimitive != null) {
      String contentOrNull = JsonElementKt.getContentOrNull(jsonPrimitive);
      if (contentOrNull != null) {
        // Holds the built item, null for an unknown type, or whatever ResultKt.createFailure returns for a
        // caught Throwable. Only a ContentItem survives the checks after the try.
        Object failure;
        try {
          int hashCode = contentOrNull.hashCode();
          Json jsonDecoder = json;
          // The switch goes by hashCode, and every case then re-checks the exact string, since
          // different strings can share a hash. A new slide type needs both a case equal to its
          // literal's hashCode and the matching equals.
          switch (hashCode) {
            case -1676983117:
              if (contentOrNull.equals("pharmacy")) {
                PharmacySlideDto pharmacySlideDto =
                    (PharmacySlideDto)
                        jsonDecoder.decodeFromJsonElement(PharmacySlideDto.Companion.serializer(), jsonObject);
                failure =
                    new PharmacyItem(
                        pharmacySlideDto.getId(),
                        pharmacySlideDto.getName(),
                        nullIfBlank(pharmacySlideDto.getAddress()),
                        nullIfBlank(pharmacySlideDto.getMunicipality()),
                        nullIfBlank(pharmacySlideDto.getPhone()),
                        nullIfBlank(pharmacySlideDto.getTurno()),
                        nullIfBlank(pharmacySlideDto.getCoveringNote()),
                        clampDuration(pharmacySlideDto.getDurationSec()),
                        nullIfBlank(pharmacySlideDto.getQrUrl()),
                        nullIfBlank(pharmacySlideDto.getQrLabel()));
                break;
              }
              // Hash matched but the string did not: treated as an unknown type.
              failure = null;
              break;
            case -1527139802:
              if (contentOrNull.equals("menu_grid")) {
                MenuGridSlideDto menuGridSlideDto =
                    (MenuGridSlideDto)
                        jsonDecoder.decodeFromJsonElement(MenuGridSlideDto.Companion.serializer(), jsonObject);
                Iterable values = menuGridSlideDto.getCards();
                ArrayList arrayList = new ArrayList();
                Iterator it = values.iterator();
                while (it.hasNext()) {
                  Object next = it.next();
                  MenuCardDto menuCardDto = (MenuCardDto) next;
                  // Cards are kept only when neither name nor price is blank; cards failing
                  // either check are dropped silently.
                  if (!StringsKt.isBlank(menuCardDto.getName())
                      && !StringsKt.isBlank(menuCardDto.getPrice())) {
                    arrayList.add(next);
                  }
                }
                // Extras are copied as they are; only the card itself is filtered.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                  MenuCardDto menuCardDto2 = (MenuCardDto) it2.next();
                  String name = menuCardDto2.getName();
                  String nullIfBlank = nullIfBlank(menuCardDto2.getDescription());
                  String nullIfBlank2 = nullIfBlank(menuCardDto2.getImageUrl());
                  String tile = menuCardDto2.getTile();
                  String price = menuCardDto2.getPrice();
                  boolean from = menuCardDto2.getFrom();
                  Iterable extras = menuCardDto2.getExtras();
                  ArrayList arrayList3 =
                      new ArrayList(CollectionsKt.collectionSizeOrDefault(extras, 10));
                  Iterator it3 = extras.iterator();
                  while (it3.hasNext()) {
                    MenuPriceDto menuPriceDto = (MenuPriceDto) it3.next();
                    arrayList3.add(new MenuPrice(menuPriceDto.getLabel(), menuPriceDto.getPrice()));
                  }
                  arrayList2.add(
                      new MenuCard(
                          name,
                          nullIfBlank,
                          nullIfBlank2,
                          tile,
                          price,
                          from,
                          arrayList3,
                          menuCardDto2.getTags(),
                          menuCardDto2.getAllergens(),
                          menuCardDto2.getSoldOut(),
                          menuCardDto2.getFeatured()));
                }
                // A grid left with no cards after filtering is rejected by this throw, which the
                // catch below turns into a skipped slide.
                if (!!arrayList2.isEmpty()) {
                  throw new IllegalArgumentException("Pantalla de carta vacía".toString());
                }
                Iterable tabs = menuGridSlideDto.getTabs();
                ArrayList namedTabs = new ArrayList();
                Iterator tabIterator = tabs.iterator();
                while (tabIterator.hasNext()) {
                  Object nextTab = tabIterator.next();
                  // Tabs with a blank name are dropped; an empty tab list is allowed.
                  if (!StringsKt.isBlank(((MenuTabDto) nextTab).getName())) {
                    namedTabs.add(nextTab);
                  }
                }
                ArrayList menuTabs = new ArrayList(CollectionsKt.collectionSizeOrDefault(namedTabs, 10));
                Iterator namedTabIterator = namedTabs.iterator();
                while (namedTabIterator.hasNext()) {
                  MenuTabDto menuTabDto = (MenuTabDto) namedTabIterator.next();
                  menuTabs.add(new MenuTab(menuTabDto.getName(), menuTabDto.getActive()));
                }
                failure =
                    new MenuGrid(
                        menuGridSlideDto.getId(),
                        StringsKt.isBlank(menuGridSlideDto.getTitle())
                            ? "Nuestra carta"
                            : menuGridSlideDto.getTitle(),
                        nullIfBlank(menuGridSlideDto.getPageLabel()),
                        StringsKt.isBlank(menuGridSlideDto.getLocalName())
                            ? defaultLocal
                            : menuGridSlideDto.getLocalName(),
                        nullIfBlank(menuGridSlideDto.getAccent()),
                        menuTabs,
                        arrayList2,
                        clampDuration(menuGridSlideDto.getDurationSec()));
                break;
              }
              failure = null;
              break;
            case -1526888081:
              if (contentOrNull.equals("menu_page")) {
                MenuPageSlideDto menuPageSlideDto =
                    (MenuPageSlideDto)
                        jsonDecoder.decodeFromJsonElement(MenuPageSlideDto.Companion.serializer(), jsonObject);
                // Pruned bottom-up: unnamed items are dropped, then blocks with no items, then
                // columns with no blocks. The page is rejected only if no column survives.
                Iterable columns = menuPageSlideDto.getColumns();
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(columns, 10));
                Iterator it4 = columns.iterator();
                while (it4.hasNext()) {
                  Iterable column = (List) it4.next();
                  ArrayList arrayList5 =
                      new ArrayList(CollectionsKt.collectionSizeOrDefault(column, 10));
                  Iterator it5 = column.iterator();
                  while (it5.hasNext()) {
                    MenuBlockDto menuBlockDto = (MenuBlockDto) it5.next();
                    String section = menuBlockDto.getSection();
                    String nullIfBlank3 = nullIfBlank(menuBlockDto.getNote());
                    boolean continued = menuBlockDto.getContinued();
                    List headers = menuBlockDto.getHeaders();
                    // An empty header list is stored as null, so consumers have a single "no
                    // headers" case.
                    List list =
                        headers != null && !headers.isEmpty() ? headers : null;
                    Iterable items = menuBlockDto.getItems();
                    ArrayList arrayList6 = new ArrayList();
                    Iterator it6 = items.iterator();
                    while (it6.hasNext()) {
                      Object next2 = it6.next();
                      if (!StringsKt.isBlank(((MenuItemV2Dto) next2).getName())) {
                        arrayList6.add(next2);
                      }
                    }
                    ArrayList arrayList7 =
                        new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList6, 10));
                    Iterator it7 = arrayList6.iterator();
                    while (it7.hasNext()) {
                      MenuItemV2Dto menuItemV2Dto = (MenuItemV2Dto) it7.next();
                      String name2 = menuItemV2Dto.getName();
                      String nullIfBlank4 = nullIfBlank(menuItemV2Dto.getDescription());
                      String nullIfBlank5 = nullIfBlank(menuItemV2Dto.getImageUrl());
                      Iterable prices = menuItemV2Dto.getPrices();
                      ArrayList arrayList8 =
                          new ArrayList(CollectionsKt.collectionSizeOrDefault(prices, 10));
                      Iterator it8 = prices.iterator();
                      while (it8.hasNext()) {
                        MenuPriceDto menuPriceDto2 = (MenuPriceDto) it8.next();
                        // A null price entry is kept as a null element rather than removed, so the
                        // list keeps the input's length and order.
                        MenuPrice menuPrice =
                            menuPriceDto2 != null
                                ? new MenuPrice(menuPriceDto2.getLabel(), menuPriceDto2.getPrice())
                                : null;
                        arrayList8.add(menuPrice);
                      }
                      arrayList7.add(
                          new MenuEntry(
                              name2,
                              nullIfBlank4,
                              nullIfBlank5,
                              arrayList8,
                              menuItemV2Dto.getTags(),
                              menuItemV2Dto.getAllergens(),
                              menuItemV2Dto.getSoldOut(),
                              menuItemV2Dto.getFeatured()));
                    }
                    arrayList5.add(new MenuBlock(section, nullIfBlank3, continued, list, arrayList7));
                  }
                  ArrayList arrayList9 = new ArrayList();
                  Iterator it9 = arrayList5.iterator();
                  while (it9.hasNext()) {
                    Object next3 = it9.next();
                    if (!((MenuBlock) next3).items.isEmpty()) {
                      arrayList9.add(next3);
                    }
                  }
                  arrayList4.add(arrayList9);
                }
                ArrayList arrayList10 = new ArrayList();
                Iterator it10 = arrayList4.iterator();
                while (it10.hasNext()) {
                  Object next4 = it10.next();
                  if (!((List) next4).isEmpty()) {
                    arrayList10.add(next4);
                  }
                }
                // The check runs on the pruned columns, so a page whose items were all unnamed is
                // rejected here too.
                if (!!arrayList10.isEmpty()) {
                  throw new IllegalArgumentException("Página de carta vacía".toString());
                }
                failure =
                    new MenuPage(
                        menuPageSlideDto.getId(),
                        StringsKt.isBlank(menuPageSlideDto.getTitle())
                            ? "Nuestra carta"
                            : menuPageSlideDto.getTitle(),
                        nullIfBlank(menuPageSlideDto.getPageLabel()),
                        StringsKt.isBlank(menuPageSlideDto.getLocalName())
                            ? defaultLocal
                            : menuPageSlideDto.getLocalName(),
                        arrayList10,
                        clampDuration(menuPageSlideDto.getDurationSec()),
                        menuPageSlideDto.getStyle(),
                        nullIfBlank(menuPageSlideDto.getAccent()));
                break;
              }
              failure = null;
              break;
            case 3107:
              if (contentOrNull.equals("ad")) {
                AdSlideDto adSlideDto =
                    (AdSlideDto) jsonDecoder.decodeFromJsonElement(AdSlideDto.Companion.serializer(), jsonObject);
                String nullIfBlank6 = nullIfBlank(adSlideDto.getImageUrl());
                String nullIfBlank7 = nullIfBlank(adSlideDto.getVideoUrl());
                // An ad needs at least an image or a video. Returning null here skips the slide
                // directly, without going through the catch.
                if (nullIfBlank6 == null && nullIfBlank7 == null) {
                  return null;
                }
                JsonElement campaignId = adSlideDto.getCampaignId();
                // Only a JSON primitive campaignId is used; an object, array or missing value
                // gives "" rather than null.
                JsonPrimitive campaignPrimitive =
                    campaignId instanceof JsonPrimitive ? (JsonPrimitive) campaignId : null;
                String campaign = campaignPrimitive != null ? JsonElementKt.getContentOrNull(campaignPrimitive) : null;
                failure =
                    new AdItem(
                        adSlideDto.getId(),
                        campaign == null ? "" : campaign,
                        nullIfBlank6,
                        nullIfBlank7,
                        adSlideDto.getAdvertiser(),
                        clampDuration(adSlideDto.getDurationSec()),
                        nullIfBlank(adSlideDto.getQrUrl()),
                        nullIfBlank(adSlideDto.getQrLabel()));
                break;
              }
              failure = null;
              break;
            case 3377875:
              if (contentOrNull.equals("news")) {
                NewsSlideDto newsSlideDto =
                    (NewsSlideDto) jsonDecoder.decodeFromJsonElement(NewsSlideDto.Companion.serializer(), jsonObject);
                failure =
                    new NewsItem(
                        newsSlideDto.getId(),
                        newsSlideDto.getTitle(),
                        nullIfBlank(newsSlideDto.getImageUrl()),
                        newsSlideDto.getPublishedAt(),
                        nullIfBlank(newsSlideDto.getCategory()),
                        clampDuration(newsSlideDto.getDurationSec()),
                        nullIfBlank(newsSlideDto.getQrUrl()),
                        nullIfBlank(newsSlideDto.getQrLabel()));
                break;
              }
              failure = null;
              break;
            case 7124172:
              if (contentOrNull.equals("sports_agenda")) {
                SportsAgendaSlideDto sportsAgendaSlideDto =
                    (SportsAgendaSlideDto)
                        jsonDecoder.decodeFromJsonElement(
                            SportsAgendaSlideDto.Companion.serializer(), jsonObject);
                // Every match is mapped; unlike the menu types, there is no per-entry filtering.
                // Only a completely empty list rejects the slide.
                Iterable matches = sportsAgendaSlideDto.getMatches();
                ArrayList arrayList11 = new ArrayList(CollectionsKt.collectionSizeOrDefault(matches, 10));
                Iterator it11 = matches.iterator();
                while (it11.hasNext()) {
                  arrayList11.add(parseMatch((SportsMatchDto) it11.next()));
                }
                if (!!arrayList11.isEmpty()) {
                  throw new IllegalArgumentException("Agenda sin partidos".toString());
                }
                // Title and tagline default to "Próximos partidos" and "Lo vemos aquí"; local name
                // to defaultLocal.
                failure =
                    new SportsAgenda(
                        sportsAgendaSlideDto.getId(),
                        StringsKt.isBlank(sportsAgendaSlideDto.getTitle())
                            ? "Próximos partidos"
                            : sportsAgendaSlideDto.getTitle(),
                        StringsKt.isBlank(sportsAgendaSlideDto.getTagline())
                            ? "Lo vemos aquí"
                            : sportsAgendaSlideDto.getTagline(),
                        StringsKt.isBlank(sportsAgendaSlideDto.getLocalName())
                            ? defaultLocal
                            : sportsAgendaSlideDto.getLocalName(),
                        arrayList11,
                        clampDuration(sportsAgendaSlideDto.getDurationSec()));
                break;
              }
              failure = null;
              break;
            case 96891546:
              if (contentOrNull.equals("event")) {
                EventSlideDto eventSlideDto =
                    (EventSlideDto) jsonDecoder.decodeFromJsonElement(EventSlideDto.Companion.serializer(), jsonObject);
                // Most event fields are optional. typeColor is dropped unless it passes
                // isHexColor, and posterRatio is narrowed from double to float.
                failure =
                    new EventItem(
                        eventSlideDto.getId(),
                        eventSlideDto.getTitle(),
                        nullIfBlank(eventSlideDto.getPosterUrl()),
                        nullIfBlank(eventSlideDto.getVenue()),
                        nullIfBlank(eventSlideDto.getMunicipality()),
                        nullIfBlank(eventSlideDto.getStartAt()),
                        nullIfBlank(eventSlideDto.getPriceLabel()),
                        clampDuration(eventSlideDto.getDurationSec()),
                        nullIfBlank(eventSlideDto.getQrUrl()),
                        nullIfBlank(eventSlideDto.getQrLabel()),
                        eventSlideDto.getPosterRatio() != null
                            ? (float) eventSlideDto.getPosterRatio().doubleValue()
                            : null,
                        nullIfBlank(eventSlideDto.getTypeLabel()),
                        eventSlideDto.getTypeColor() != null && isHexColor(eventSlideDto.getTypeColor())
                            ? eventSlideDto.getTypeColor()
                            : null,
                        nullIfBlank(eventSlideDto.getDateLine()),
                        eventSlideDto.getTile() != null
                            ? (!!StringsKt.isBlank(eventSlideDto.getTile().getDay())
                                ? null
                                : new EventTile(
                                    nullIfBlank(eventSlideDto.getTile().getPrefix()),
                                    eventSlideDto.getTile().getMonth(),
                                    eventSlideDto.getTile().getDay(),
                                    eventSlideDto.getTile().getWeekday()))
                            : null,
                        nullIfBlank(eventSlideDto.getAddress()),
                        eventSlideDto.isFree(),
                        eventSlideDto.getToday());
                break;
              }
              failure = null;
              break;
            case 112202875:
              if (contentOrNull.equals("video")) {
                VideoSlideDto videoSlideDto =
                    (VideoSlideDto) jsonDecoder.decodeFromJsonElement(VideoSlideDto.Companion.serializer(), jsonObject);
                failure =
                    new VideoItem(
                        videoSlideDto.getId(),
                        videoSlideDto.getTitle(),
                        nullIfBlank(videoSlideDto.getThumbnailUrl()),
                        nullIfBlank(videoSlideDto.getDurationHuman()),
                        nullIfBlank(videoSlideDto.getPrograma()),
                        clampDuration(videoSlideDto.getDurationSec()),
                        nullIfBlank(videoSlideDto.getQrUrl()),
                        nullIfBlank(videoSlideDto.getQrLabel()));
                break;
              }
              failure = null;
              break;
            case 149694725:
              if (contentOrNull.equals("sports_match")) {
                SportsMatchSlideDto sportsMatchSlideDto =
                    (SportsMatchSlideDto)
                        jsonDecoder.decodeFromJsonElement(
                            SportsMatchSlideDto.Companion.serializer(), jsonObject);
                failure =
                    new SportsMatchItem(
                        sportsMatchSlideDto.getId(),
                        parseMatch(sportsMatchSlideDto.getMatch()),
                        sportsMatchSlideDto.getLive(),
                        StringsKt.isBlank(sportsMatchSlideDto.getTagline())
                            ? "Lo vemos aquí"
                            : sportsMatchSlideDto.getTagline(),
                        StringsKt.isBlank(sportsMatchSlideDto.getLocalName())
                            ? defaultLocal
                            : sportsMatchSlideDto.getLocalName(),
                        clampDuration(sportsMatchSlideDto.getDurationSec()));
                break;
              }
              failure = null;
              break;
            case 433973505:
              if (contentOrNull.equals("event_board")) {
                EventBoardSlideDto eventBoardSlideDto =
                    (EventBoardSlideDto)
                        jsonDecoder.decodeFromJsonElement(
                            EventBoardSlideDto.Companion.serializer(), jsonObject);
                Iterable events = eventBoardSlideDto.getEvents();
                ArrayList arrayList12 = new ArrayList();
                Iterator it12 = events.iterator();
                while (it12.hasNext()) {
                  Object next5 = it12.next();
                  EventCardDto eventCardDto = (EventCardDto) next5;
                  // Cards are kept only when neither poster URL nor title is blank; the rest
                  // are dropped silently.
                  if (!StringsKt.isBlank(eventCardDto.getPosterUrl())
                      && !StringsKt.isBlank(eventCardDto.getTitle())) {
                    arrayList12.add(next5);
                  }
                }
                ArrayList arrayList13 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList12, 10));
                Iterator it13 = arrayList12.iterator();
                while (it13.hasNext()) {
                  EventCardDto eventCardDto2 = (EventCardDto) it13.next();
                  String id = eventCardDto2.getId();
                  String title = eventCardDto2.getTitle();
                  String posterUrl = eventCardDto2.getPosterUrl();
                  Float valueOf =
                      eventCardDto2.getPosterRatio() != null
                          ? Float.valueOf((float) eventCardDto2.getPosterRatio().doubleValue())
                          : null;
                  String typeLabel = eventCardDto2.getTypeLabel();
                  // An empty type label shows as "Agenda" instead of being nulled.
                  if (StringsKt.isBlank(typeLabel)) {
                    typeLabel = "Agenda";
                  }
                  arrayList13.add(
                      new EventCard(
                          id,
                          title,
                          posterUrl,
                          valueOf,
                          typeLabel,
                          eventCardDto2.getTypeColor() != null && isHexColor(eventCardDto2.getTypeColor())
                              ? eventCardDto2.getTypeColor()
                              : null,
                          eventCardDto2.getDateShort(),
                          nullIfBlank(eventCardDto2.getVenue()),
                          nullIfBlank(eventCardDto2.getMunicipality()),
                          eventCardDto2.getToday()));
                }
                // The emptiness check runs on the full filtered list, before CollectionsKt.take is applied
                // when building the item.
                if (!!arrayList13.isEmpty()) {
                  throw new IllegalArgumentException("Cartelera vacía".toString());
                }
                failure =
                    new EventBoardItem(
                        eventBoardSlideDto.getId(),
                        StringsKt.isBlank(eventBoardSlideDto.getTitle())
                            ? "Agenda"
                            : eventBoardSlideDto.getTitle(),
                        eventBoardSlideDto.getSubtitle(),
                        CollectionsKt.take(arrayList13, 5),
                        clampDuration(eventBoardSlideDto.getDurationSec()));
                break;
              }
              failure = null;
              break;
            case 717724430:
              if (contentOrNull.equals("menu_featured")) {
                MenuFeaturedSlideDto menuFeaturedSlideDto =
                    (MenuFeaturedSlideDto)
                        jsonDecoder.decodeFromJsonElement(
                            MenuFeaturedSlideDto.Companion.serializer(), jsonObject);
                // A featured dish with no prices rejects the slide. Per-price label and price are
                // copied unchecked.
                if (!!menuFeaturedSlideDto.getPrices().isEmpty()) {
                  throw new IllegalArgumentException("Destacado sin precio".toString());
                }
                String id2 = menuFeaturedSlideDto.getId();
                String name3 = menuFeaturedSlideDto.getName();
                String nullIfBlank8 = nullIfBlank(menuFeaturedSlideDto.getDescription());
                String nullIfBlank9 = nullIfBlank(menuFeaturedSlideDto.getImageUrl());
                Iterable prices2 = menuFeaturedSlideDto.getPrices();
                ArrayList arrayList14 =
                    new ArrayList(CollectionsKt.collectionSizeOrDefault(prices2, 10));
                Iterator it14 = prices2.iterator();
                while (it14.hasNext()) {
                  MenuPriceDto menuPriceDto3 = (MenuPriceDto) it14.next();
                  arrayList14.add(new MenuPrice(menuPriceDto3.getLabel(), menuPriceDto3.getPrice()));
                }
                String section2 = menuFeaturedSlideDto.getSection();
                String badge = menuFeaturedSlideDto.getBadge();
                // Badge falls back to "Recomendación de la casa" and local name to defaultLocal.
                if (StringsKt.isBlank(badge)) {
                  badge = "Recomendación de la casa";
                }
                String str = badge;
                List tags = menuFeaturedSlideDto.getTags();
                String str2 = defaultLocal;
                if (!StringsKt.isBlank(menuFeaturedSlideDto.getLocalName())) {
                  str2 = menuFeaturedSlideDto.getLocalName();
                }
                failure =
                    new MenuFeatured(
                        id2,
                        name3,
                        nullIfBlank8,
                        nullIfBlank9,
                        arrayList14,
                        section2,
                        str,
                        tags,
                        str2,
                        clampDuration(menuFeaturedSlideDto.getDurationSec()),
                        menuFeaturedSlideDto.getStyle(),
                        nullIfBlank(menuFeaturedSlideDto.getAccent()));
                break;
              }
              failure = null;
              break;
            case 1223440372:
              if (contentOrNull.equals("weather")) {
                WeatherSlideDto weatherSlideDto =
                    (WeatherSlideDto) jsonDecoder.decodeFromJsonElement(WeatherSlideDto.Companion.serializer(), jsonObject);
                // Place is the only field checked explicitly; the remaining fields are copied as
                // decoded.
                if (!!StringsKt.isBlank(weatherSlideDto.getPlace())) {
                  throw new IllegalArgumentException("Tiempo sin lugar".toString());
                }
                String id3 = weatherSlideDto.getId();
                String place = weatherSlideDto.getPlace();
                String theme = weatherSlideDto.getTheme();
                boolean windy = weatherSlideDto.getWindy();
                String attribution = weatherSlideDto.getAttribution();
                int temp = weatherSlideDto.getNow().getTemp();
                String icon = weatherSlideDto.getNow().getIcon();
                String description = weatherSlideDto.getNow().getDescription();
                int windKmh = weatherSlideDto.getNow().getWindKmh();
                String windDir = weatherSlideDto.getNow().getWindDir();
                int humidity = weatherSlideDto.getNow().getHumidity();
                // Despite the names, these are today's min and max ints, not day DTOs.
                int weatherDayDto = weatherSlideDto.getToday().getMin();
                int weatherDayDto2 = weatherSlideDto.getToday().getMax();
                Iterable hours = weatherSlideDto.getHours();
                ArrayList arrayList15 = new ArrayList(CollectionsKt.collectionSizeOrDefault(hours, 10));
                Iterator it15 = hours.iterator();
                while (it15.hasNext()) {
                  WeatherHourDto weatherHourDto = (WeatherHourDto) it15.next();
                  arrayList15.add(
                      new HourlyForecast(weatherHourDto.getLabel(), weatherHourDto.getTemp(), weatherHourDto.getIcon()));
                }
                Iterable days = weatherSlideDto.getDays();
                ArrayList arrayList16 =
                    new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
                Iterator it16 = days.iterator();
                while (it16.hasNext()) {
                  WeatherDayDto weatherDayDto3 = (WeatherDayDto) it16.next();
                  arrayList16.add(
                      new DailyForecast(
                          weatherDayDto3.getLabel(),
                          weatherDayDto3.getMin(),
                          weatherDayDto3.getMax(),
                          weatherDayDto3.getIcon(),
                          weatherDayDto3.getDescription(),
                          weatherDayDto3.getRainMm()));
                }
                failure =
                    new WeatherSlide(
                        id3,
                        place,
                        theme,
                        windy,
                        attribution,
                        temp,
                        icon,
                        description,
                        windKmh,
                        windDir,
                        humidity,
                        weatherDayDto,
                        weatherDayDto2,
                        arrayList15,
                        arrayList16,
                        clampDuration(weatherSlideDto.getDurationSec()));
                break;
              }
              failure = null;
              break;
            case 1233099618:
              if (contentOrNull.equals("welcome")) {
                WelcomeSlideDto welcomeSlideDto =
                    (WelcomeSlideDto) jsonDecoder.decodeFromJsonElement(WelcomeSlideDto.Companion.serializer(), jsonObject);
                failure =
                    new WelcomeSlide(
                        welcomeSlideDto.getId(),
                        StringsKt.isBlank(welcomeSlideDto.getLocalName())
                            ? defaultLocal
                            : welcomeSlideDto.getLocalName(),
                        clampDuration(welcomeSlideDto.getDurationSec()),
                        nullIfBlank(welcomeSlideDto.getQrUrl()),
                        nullIfBlank(welcomeSlideDto.getQrLabel()));
                break;
              }
              failure = null;
              break;
            case 1303501235:
              if (contentOrNull.equals("local_menu")) {
                LocalMenuSlideDto localMenuSlideDto =
                    (LocalMenuSlideDto)
                        jsonDecoder.decodeFromJsonElement(LocalMenuSlideDto.Companion.serializer(), jsonObject);
                // Unnamed items are dropped, but unlike grid and page, an empty result still
                // yields a slide.
                Iterable items2 = localMenuSlideDto.getItems();
                ArrayList arrayList17 = new ArrayList();
                Iterator it17 = items2.iterator();
                while (it17.hasNext()) {
                  Object next6 = it17.next();
                  if (!StringsKt.isBlank(((MenuItemDto) next6).getName())) {
                    arrayList17.add(next6);
                  }
                }
                ArrayList arrayList18 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList17, 10));
                Iterator it18 = arrayList17.iterator();
                while (it18.hasNext()) {
                  MenuItemDto menuItemDto3 = (MenuItemDto) it18.next();
                  arrayList18.add(
                      new MenuItem(
                          menuItemDto3.getName(),
                          nullIfBlank(menuItemDto3.getPrice()),
                          nullIfBlank(menuItemDto3.getDescription())));
                }
                // Arguments here start with the duration, before the id.
                failure =
                    new LocalMenuItem(
                        clampDuration(localMenuSlideDto.getDurationSec()),
                        localMenuSlideDto.getId(),
                        localMenuSlideDto.getTitle(),
                        nullIfBlank(localMenuSlideDto.getFooter()),
                        nullIfBlank(localMenuSlideDto.getImageUrl()),
                        nullIfBlank(localMenuSlideDto.getQrUrl()),
                        nullIfBlank(localMenuSlideDto.getQrLabel()),
                        arrayList18);
                break;
              }
              failure = null;
              break;
            case 1303710081:
              if (contentOrNull.equals("local_text")) {
                LocalTextSlideDto localTextSlideDto =
                    (LocalTextSlideDto)
                        jsonDecoder.decodeFromJsonElement(LocalTextSlideDto.Companion.serializer(), jsonObject);
                failure =
                    new LocalText(
                        localTextSlideDto.getId(),
                        localTextSlideDto.getTitle(),
                        localTextSlideDto.getBody(),
                        nullIfBlank(localTextSlideDto.getImageUrl()),
                        localTextSlideDto.getAccent() != null && isHexColor(localTextSlideDto.getAccent())
                            ? localTextSlideDto.getAccent()
                            : null,
                        clampDuration(localTextSlideDto.getDurationSec()),
                        nullIfBlank(localTextSlideDto.getQrUrl()),
                        nullIfBlank(localTextSlideDto.getQrLabel()));
                break;
              }
              failure = null;
              break;
            case 1750364039:
              if (contentOrNull.equals("local_image")) {
                LocalImageSlideDto localImageSlideDto =
                    (LocalImageSlideDto)
                        jsonDecoder.decodeFromJsonElement(LocalImageSlideDto.Companion.serializer(), jsonObject);
                // A local image without an image URL is skipped directly; title, video and QR
                // texts are optional.
                if (StringsKt.isBlank(localImageSlideDto.getImageUrl())) {
                  return null;
                }
                failure =
                    new LocalImageItem(
                        localImageSlideDto.getId(),
                        localImageSlideDto.getImageUrl(),
                        nullIfBlank(localImageSlideDto.getTitle()),
                        clampDuration(localImageSlideDto.getDurationSec()),
                        nullIfBlank(localImageSlideDto.getVideoUrl()),
                        nullIfBlank(localImageSlideDto.getQrUrl()),
                        nullIfBlank(localImageSlideDto.getQrLabel()));
                break;
              }
              failure = null;
              break;
            default:
              failure = null;
              break;
          }
        } catch (Throwable th) {
          // Any Throwable from decoding or the checks above ends up here, including the
          // IllegalArgumentExceptions for an empty grid, page, agenda or board, a featured dish
          // without price, and weather without place. Only this slide is lost.
          Throwable th2 = th;
          failure = ResultKt.createFailure(th2);
        }
        // Un slide que no se pudo parsear se descarta
        boolean z = failure instanceof Result.Failure;
        Object obj2 = failure;
        if (z) {
          obj2 = null;
        }
        ContentItem contentItem = (ContentItem) obj2;
        // Even a successfully built item is discarded when its id is blank.
        return contentItem != null && !StringsKt.isBlank(contentItem.getId()) ? contentItem : null;
      }
    }
    // Reached when "type" is absent, not a primitive, or yields no content from JsonElementKt.getContentOrNull.
    return null;
  }

  /**
   * Maps one match for both sports slide types. Only "baloncesto" as matched by Intrinsics.areEqual sets the
   * basketball flag; every other sport value leaves it false.
   */
  public static Match parseMatch(SportsMatchDto matchDto) {
    String id = matchDto.getId();
    boolean basketball = Intrinsics.areEqual(matchDto.getSport(), "baloncesto");
    String name = matchDto.getCompetition().getName();
    String nullIfBlank = nullIfBlank(matchDto.getCompetition().getShort());
    // The competition short name falls back to the full name, so consumers never see a null short
    // name.
    if (nullIfBlank == null) {
      nullIfBlank = matchDto.getCompetition().getName();
    }
    return new Match(
        id,
        basketball,
        name,
        nullIfBlank,
        matchDto.getCompetition().getColor() != null && isHexColor(matchDto.getCompetition().getColor())
            ? matchDto.getCompetition().getColor()
            : null,
        nullIfBlank(matchDto.getCompetition().getLogoUrl()),
        nullIfBlank(matchDto.getRound()),
        matchDto.getStartAt(),
        matchDto.getDayLabel(),
        matchDto.getTimeLabel(),
        Intrinsics.areEqual(matchDto.getStatus(), "en_juego")
            || Intrinsics.areEqual(matchDto.getStatus(), "descanso"),
        new Team(
            matchDto.getHome().getName(),
            nullIfBlank(matchDto.getHome().getShort()) != null
                ? nullIfBlank(matchDto.getHome().getShort())
                : matchDto.getHome().getName(),
            nullIfBlank(matchDto.getHome().getCrestUrl())),
        new Team(
            matchDto.getAway().getName(),
            nullIfBlank(matchDto.getAway().getShort()) != null
                ? nullIfBlank(matchDto.getAway().getShort())
                : matchDto.getAway().getName(),
            nullIfBlank(matchDto.getAway().getCrestUrl())),
        matchDto.getScore() != null ? Integer.valueOf(matchDto.getScore().getHome()) : null,
        matchDto.getScore() != null ? Integer.valueOf(matchDto.getScore().getAway()) : null,
        nullIfBlank(matchDto.getTv()),
        nullIfBlank(matchDto.getVenue()));
  }
}
