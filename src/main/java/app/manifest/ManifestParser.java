/*
 * Decodes a screen manifest JSON string into a Manifest. parseManifest reads the top-level fields
 * with the shared json instance and applies defaults and checks to the local, brand, radio and
 * display sections. It then passes each raw slide element to parseSlide, with the local name as
 * the fallback. parseSlide picks a branch from the slide's "type" string, decodes the matching DTO
 * and maps it to a feed model item, using nullIfBlank, clampDuration, isHexColor and parseMatch to
 * normalise fields. An exception while decoding or building one slide only drops that slide, while
 * a decode failure or blank version at the top level propagates out of parseManifest. All methods
 * are static and share only the json instance and the three duration constants, so no call order
 * is needed.
 */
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
   * Single Json configuration built from Json.Default with ScreenUpdater.INSTANCE passed as its
   * configuration block. parseManifest's decodeFromString and every decodeFromJsonElement in
   * parseSlide go through this instance. A change to its settings therefore changes how the
   * top-level DTO and all slide DTOs are decoded alike.
   */
  public static final Json json = JsonKt.Json(Json.Default, ScreenUpdater.INSTANCE);

  /**
   * All three values are milliseconds. clampDuration returns fallbackDuration when a slide gives
   * no positive duration, and otherwise bounds its result to the range minDuration..maxDuration.
   */
  public static final long fallbackDuration;
  public static final long minDuration;
  public static final long maxDuration;

  static {
    // Multiplier from seconds to milliseconds, reused for all three constants below.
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
    // For example "   " gives null, " a " is returned unchanged with its surrounding spaces, and
    // null stays null. Nothing is trimmed, so callers that keep a non-blank value keep it exactly
    // as decoded.
    return str != null && StringsKt.isBlank(str) ? null : str;
  }

  /**
   * Converts a slide duration from seconds to milliseconds, treating a non-positive value as not
   * set. Traced examples: 0 or -5 give 12000; 1 gives 1000, raised to 3000; 20 gives 20000
   * unchanged; 600 gives 600000, lowered to 300000. The multiplication is by the long 1000L, so
   * even Integer.MAX_VALUE seconds cannot overflow before it is clamped.
   */
  public static long clampDuration(int secs) {
    if (secs <= 0) return fallbackDuration;
    long duration = secs * 1000L;
    long minimum = minDuration;
    long maximum = maxDuration;
    // With the constants set in the static block (3000 and 300000) this branch is not taken. It
    // would throw only if minDuration were raised above maxDuration.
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
    if (duration < minimum) duration = minimum;
    else if (duration > maximum) duration = maximum;
    return duration;
  }

  /**
   * Accepts exactly six or eight hex digits after a leading '#', in either letter case, once
   * surrounding whitespace is trimmed. For example " #2d8c4e " and "#AABBCCDD" pass, while "#abc"
   * (three digits), "2D8C4E" (no '#') and "#12345" fail. Every caller in this class tests for null
   * before calling, and keeps the original untrimmed string when this returns true.
   */
  public static boolean isHexColor(String str) {
    Pattern pattern = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
    // The pattern is matched against StringsKt.trim(str), not against str itself.
    String input = StringsKt.trim(str).toString();
    Intrinsics.checkNotNullParameter(input, "input");
    return pattern.matcher(input).matches();
  }

  /**
   * Throws when raw does not decode as a ManifestDto or when the version is blank. Past those
   * checks every section is only normalised and never rejects the manifest. Slides that fail one
   * by one are filtered out, so the returned slide list can be shorter than the input, or empty.
   */
  public static Manifest parseManifest(String raw) {
    Intrinsics.checkNotNullParameter(raw, "raw");
    ManifestDto manifestDto = json.decodeFromString(ManifestDto.Companion.serializer(), raw);
    // A blank version is the only explicit top-level rule that throws: "  " is rejected and "1" is
    // accepted.
    if (StringsKt.isBlank(manifestDto.getVersion())) {
      throw new IllegalArgumentException("Manifiesto sin versión");
    }
    LocalDto local = manifestDto.getLocal();
    // A missing local section or a null name gives an empty local name. That same value is the
    // fallback each slide receives for its own blank localName.
    String localName = local != null ? local.getNombre() : null;
    if (localName == null) localName = "";
    String version = manifestDto.getVersion();
    int refreshSec = manifestDto.getRefreshSec();
    // A positive refreshSec is kept as given, and zero or a negative value falls back to 300 (5 *
    // 60). For example 0 gives 300, -1 gives 300 and 45 gives 45. No upper bound applies here,
    // unlike slide durations.
    Integer givenRefresh = refreshSec;
    if (refreshSec <= 0) {
      givenRefresh = null;
    }
    int refresh = givenRefresh != null ? givenRefresh.intValue() : 5 * 60;
    // Municipio comes only from the local section, so a missing local section gives null as well.
    String municipio = local != null ? local.getMunicipio() : null;
    // Optional; null when absent or when it is blank.
    if (municipio == null || StringsKt.isBlank(municipio)) {
      municipio = null;
    }
    ScreenDto screen = manifestDto.getScreen();
    // A missing screen section or a null screen name gives an empty string, not null.
    String screenName = screen != null ? screen.getNombre() : null;
    if (screenName == null) screenName = "";
    BrandDto brand = manifestDto.getBrand();
    String brandName = brand != null ? brand.getNombre() : null;
    // Brand name falls back to "Onda Ejemplo" both when brand or its name is missing and when
    // it is blank.
    if (brandName != null) {
      if (StringsKt.isBlank(brandName)) {
        brandName = null;
      }
      if (brandName == null) brandName = "Onda Ejemplo";
    } else {
      brandName = "Onda Ejemplo";
    }
    // The brand color is kept only when isHexColor accepts it. Any other value, such as "green" or
    // "#abc", as well as a missing brand or color, gives the default "#2D8C4E". An accepted color
    // is stored untrimmed.
    String color = brand != null ? brand.getColor() : null;
    if (color != null) {
      if (!isHexColor(color)) {
        color = null;
      }
      if (color == null) color = "#2D8C4E";
    } else {
      color = "#2D8C4E";
    }
    RadioDto radio = manifestDto.getRadio();
    // Radio counts as enabled when the whole radio section is absent. When the section is present,
    // its own enabled value is used. A blank or missing stream URL or mime becomes null.
    boolean enabled = radio != null ? radio.getEnabled() : true;
    String streamUrl = radio != null ? radio.getStreamUrl() : null;
    if (streamUrl == null || StringsKt.isBlank(streamUrl)) {
      streamUrl = null;
    }
    String mime = radio != null ? radio.getMime() : null;
    if (mime == null || StringsKt.isBlank(mime)) {
      mime = null;
    }
    // Each silence entry becomes a SilenceRule only when NowPlayingSource.parse returns a window
    // for its desde/hasta pair and at least one valid weekday remains. Entries failing either test
    // are dropped without error, so silenceRules may be empty even when entries were sent.
    Iterable silencios = radio != null ? radio.getSilencios() : null;
    Iterable silenceDtos = silencios == null ? CollectionsKt.emptyList() : silencios;
    ArrayList silenceRules = new ArrayList();
    Iterator silenceIterator = silenceDtos.iterator();
    while (silenceIterator.hasNext()) {
      SilencioDto silencioDto = (SilencioDto) silenceIterator.next();
      String desde = silencioDto.getDesde();
      String hasta = silencioDto.getHasta();
      NowPlayingSource window = NowPlayingSource.parse(desde, hasta);
      SilenceRule silenceRule;
      if (window != null) {
        // Solo días de la semana válidos (1..7)
        ArrayList dias = new ArrayList();
        for (Object dia : silencioDto.getDias()) {
          // Each day is read as a Number, and values outside 1..7 are discarded. For example dias
          // [1, 1, 7, 0, 9] keeps [1, 1, 7], and toSet below collapses it to {1, 7}.
          int day = ((Number) dia).intValue();
          if (1 <= day && day < 8) {
            dias.add(dia);
          }
        }
        Set daySet = CollectionsKt.toSet(dias);
        // An entry whose days were all out of range, or whose day list was empty, yields no rule
        // at all rather than a rule with no days.
        silenceRule = !daySet.isEmpty() ? new SilenceRule(daySet, window) : null;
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
    // The night window stays null when the display or nocturno section is missing, or when
    // NowPlayingSource.parse returns null for its times.
    NowPlayingSource nightWindow =
        nocturno != null
            ? NowPlayingSource.parse(nocturno.getDesde(), nocturno.getHasta())
            : null;
    // reloj and programaEnAntena default to true only when the whole display section is absent;
    // otherwise the decoded values are used.
    boolean reloj = display != null ? display.getReloj() : true;
    boolean programaEnAntena = display != null ? display.getProgramaEnAntena() : true;
    // A missing or blank nowPlayingUrl becomes null, so consumers test a single case.
    String nowPlayingUrl = display != null ? display.getNowPlayingUrl() : null;
    if (nowPlayingUrl == null || StringsKt.isBlank(nowPlayingUrl)) {
      nowPlayingUrl = null;
    }
    String liveUrl = display != null ? display.getLiveUrl() : null;
    // liveUrl is kept only when the StringsKt.startsWith check against "http" passes; anything else, including
    // null, becomes null.
    if (liveUrl == null || !StringsKt.startsWith(liveUrl, "http", false)) {
      liveUrl = null;
    }
    // The comparison is exact and case-sensitive, so "Recuadro" or " no " also give COMPLETA.
    String direct = display != null ? display.getDirecto() : null;
    // Only "recuadro" and "no" (as matched by Intrinsics.areEqual) select RECUADRO and NO. Any other value,
    // including a missing directo, gives COMPLETA.
    DisplayConfig displayConfig =
        new DisplayConfig(
            nightWindow,
            reloj,
            programaEnAntena,
            nowPlayingUrl,
            liveUrl,
            Intrinsics.areEqual(direct, "recuadro")
                ? DisplayMode.RECUADRO
                : Intrinsics.areEqual(direct, "no")
                    ? DisplayMode.NO
                    : DisplayMode.COMPLETA);
    // Slides keep their manifest order, and a null from parseSlide drops just that slide. The
    // local name passed here is the value derived above, possibly empty.
    Iterable slides = manifestDto.getSlides();
    ArrayList slideItems = new ArrayList();
    Iterator slideIterator = slides.iterator();
    while (slideIterator.hasNext()) {
      JsonElement jsonElement = (JsonElement) slideIterator.next();
      ContentItem slide = parseSlide(jsonElement, localName);
      if (slide != null) {
        slideItems.add(slide);
      }
    }
    // refresh is passed in the same unit as refreshSec, with no ×1000 conversion, while every
    // slide duration inside slideItems is already in milliseconds from clampDuration.
    return new Manifest(
        version, refresh, localName, municipio, screenName, brandName, color, radioConfig, displayConfig, slideItems);
  }

  /**
   * Turns one raw slide element into a ContentItem, or null when it is not an object, has no
   * usable "type", has an unknown type, fails to decode or validate, or ends with an id rejected
   * as blank. It never throws for bad slide data, which is what lets one bad slide be skipped
   * without losing the manifest.
   */
  public static ContentItem parseSlide(JsonElement element, String defaultLocal) {
    // element must be non-null. A JSON array, primitive or null literal fails the object test
    // below and returns null without any decoding.
    Intrinsics.checkNotNullParameter(element, "element");
    JsonObject jsonObject =
        element instanceof JsonObject ? (JsonObject) element : null;
    if (jsonObject == null) {
      return null;
    }
    Object typeElement =
        jsonObject.get("type");
    // "type" must be a JSON primitive, so an object or array under "type" skips the slide.
    // getContentOrNull gives null for a JSON null, so {"type": null} is skipped too. A number such
    // as 3 yields the text "3", which matches no branch.
    JsonPrimitive jsonPrimitive = typeElement instanceof JsonPrimitive ? (JsonPrimitive) typeElement : null;
    if (jsonPrimitive != null) {
      String type = JsonElementKt.getContentOrNull(jsonPrimitive);
      if (type != null) {
        // Holds the built item, null for an unknown type, or whatever ResultKt.createFailure returns for a
        // caught Throwable. Only a ContentItem survives the checks after the try.
        Object outcome;
        try {
          Json jsonDecoder = json;
          // Branches on type.hashCode() and then confirms the exact string with equals in each
          // case. A string that reaches a case but differs in text falls to outcome = null.
          // Matching is case-sensitive, so "Pharmacy" counts as an unknown type.
          switch (type.hashCode()) {
            case -1676983117:
              if (type.equals("pharmacy")) {
                // A decode failure from decodeFromJsonElement, such as a missing required field or
                // a value of the wrong JSON type, is caught below and only drops this slide.
                // Optional texts become null when blank. id and name pass through unchanged, and
                // only the id is checked for blankness later.
                PharmacySlideDto pharmacySlideDto =
                    jsonDecoder.decodeFromJsonElement(PharmacySlideDto.Companion.serializer(), jsonObject);
                outcome =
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
              outcome = null;
              break;
            case -1527139802:
              // Filtering and mapping are two passes: the loop below picks usable cards, and the
              // next loop builds MenuCard objects from that filtered list only.
              if (type.equals("menu_grid")) {
                MenuGridSlideDto menuGridSlideDto =
                    jsonDecoder.decodeFromJsonElement(MenuGridSlideDto.Companion.serializer(), jsonObject);
                Iterable cards = menuGridSlideDto.getCards();
                ArrayList namedCards = new ArrayList();
                Iterator cardIterator = cards.iterator();
                while (cardIterator.hasNext()) {
                  Object next = cardIterator.next();
                  MenuCardDto menuCardDto = (MenuCardDto) next;
                  // Cards are kept only when neither name nor price is blank; cards failing
                  // either check are dropped silently.
                  if (!StringsKt.isBlank(menuCardDto.getName())
                      && !StringsKt.isBlank(menuCardDto.getPrice())) {
                    namedCards.add(next);
                  }
                }
                // description and imageUrl are turned to null when blank, but tile and price are
                // passed as decoded. Each extra price is copied as label and price with no blank
                // check, and an empty extras list gives an empty list.
                ArrayList menuCards = new ArrayList(CollectionsKt.collectionSizeOrDefault(namedCards, 10));
                Iterator namedCardIterator = namedCards.iterator();
                while (namedCardIterator.hasNext()) {
                  MenuCardDto cardDto = (MenuCardDto) namedCardIterator.next();
                  String name = cardDto.getName();
                  String description = nullIfBlank(cardDto.getDescription());
                  String imageUrl = nullIfBlank(cardDto.getImageUrl());
                  String tile = cardDto.getTile();
                  String price = cardDto.getPrice();
                  boolean from = cardDto.getFrom();
                  Iterable extras = cardDto.getExtras();
                  ArrayList extraPrices =
                      new ArrayList(CollectionsKt.collectionSizeOrDefault(extras, 10));
                  Iterator extraIterator = extras.iterator();
                  while (extraIterator.hasNext()) {
                    MenuPriceDto menuPriceDto = (MenuPriceDto) extraIterator.next();
                    extraPrices.add(new MenuPrice(menuPriceDto.getLabel(), menuPriceDto.getPrice()));
                  }
                  menuCards.add(
                      new MenuCard(
                          name,
                          description,
                          imageUrl,
                          tile,
                          price,
                          from,
                          extraPrices,
                          cardDto.getTags(),
                          cardDto.getAllergens(),
                          cardDto.getSoldOut(),
                          cardDto.getFeatured()));
                }
                // When every card was dropped, or none were sent, this exception is caught below
                // and the whole slide is skipped. For example three cards that all have blank
                // prices leave an empty list and no MenuGrid.
                if (menuCards.isEmpty()) {
                  throw new IllegalArgumentException("Pantalla de carta vacía");
                }
                // Tab order is preserved, and each kept tab copies its name and active flag.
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
                // A blank title falls back to "Nuestra carta" and a blank localName to
                // defaultLocal from the manifest. The tab list may be empty even though the card
                // list may not.
                outcome =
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
                        menuCards,
                        clampDuration(menuGridSlideDto.getDurationSec()));
                break;
              }
              outcome = null;
              break;
            case -1526888081:
              if (type.equals("menu_page")) {
                MenuPageSlideDto menuPageSlideDto =
                    jsonDecoder.decodeFromJsonElement(MenuPageSlideDto.Companion.serializer(), jsonObject);
                // Columns are processed in order, each as a list of blocks. The nesting is kept
                // but pruned in two stages: blocks left with no named items are removed, then
                // columns left with no blocks are removed.
                Iterable columns = menuPageSlideDto.getColumns();
                ArrayList prunedColumns = new ArrayList(CollectionsKt.collectionSizeOrDefault(columns, 10));
                Iterator columnIterator = columns.iterator();
                while (columnIterator.hasNext()) {
                  Iterable column = (List) columnIterator.next();
                  ArrayList blocks =
                      new ArrayList(CollectionsKt.collectionSizeOrDefault(column, 10));
                  Iterator blockIterator = column.iterator();
                  while (blockIterator.hasNext()) {
                    MenuBlockDto menuBlockDto = (MenuBlockDto) blockIterator.next();
                    String section = menuBlockDto.getSection();
                    String note = nullIfBlank(menuBlockDto.getNote());
                    boolean continued = menuBlockDto.getContinued();
                    List headers = menuBlockDto.getHeaders();
                    // An empty header list is turned into null, so consumers see null both for
                    // missing and for empty headers.
                    List blockHeaders =
                        headers != null && !headers.isEmpty() ? headers : null;
                    Iterable items = menuBlockDto.getItems();
                    ArrayList namedItems = new ArrayList();
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                      Object item = itemIterator.next();
                      // Items with a blank name are dropped before mapping, which can leave a
                      // block with no entries.
                      if (!StringsKt.isBlank(((MenuItemV2Dto) item).getName())) {
                        namedItems.add(item);
                      }
                    }
                    ArrayList entries =
                        new ArrayList(CollectionsKt.collectionSizeOrDefault(namedItems, 10));
                    Iterator namedItemIterator = namedItems.iterator();
                    while (namedItemIterator.hasNext()) {
                      MenuItemV2Dto menuItemV2Dto = (MenuItemV2Dto) namedItemIterator.next();
                      String name = menuItemV2Dto.getName();
                      String description = nullIfBlank(menuItemV2Dto.getDescription());
                      String imageUrl = nullIfBlank(menuItemV2Dto.getImageUrl());
                      Iterable prices = menuItemV2Dto.getPrices();
                      ArrayList entryPrices =
                          new ArrayList(CollectionsKt.collectionSizeOrDefault(prices, 10));
                      Iterator priceIterator = prices.iterator();
                      while (priceIterator.hasNext()) {
                        MenuPriceDto menuPriceDto = (MenuPriceDto) priceIterator.next();
                        // A null entry in prices is kept as a null MenuPrice in the same position
                        // rather than removed, so entryPrices has the same length as prices.
                        MenuPrice menuPrice =
                            menuPriceDto != null
                                ? new MenuPrice(menuPriceDto.getLabel(), menuPriceDto.getPrice())
                                : null;
                        entryPrices.add(menuPrice);
                      }
                      entries.add(
                          new MenuEntry(
                              name,
                              description,
                              imageUrl,
                              entryPrices,
                              menuItemV2Dto.getTags(),
                              menuItemV2Dto.getAllergens(),
                              menuItemV2Dto.getSoldOut(),
                              menuItemV2Dto.getFeatured()));
                    }
                    blocks.add(new MenuBlock(section, note, continued, blockHeaders, entries));
                  }
                  // Blocks are pruned by the size of their mapped entries. A block whose items all
                  // had blank names disappears, even when it has a section title or note.
                  ArrayList filledBlocks = new ArrayList();
                  Iterator prunedBlockIterator = blocks.iterator();
                  while (prunedBlockIterator.hasNext()) {
                    Object block = prunedBlockIterator.next();
                    if (!((MenuBlock) block).items.isEmpty()) {
                      filledBlocks.add(block);
                    }
                  }
                  prunedColumns.add(filledBlocks);
                }
                // Example: columns [[A], [B]] where every item in block A has a blank name. A ends
                // with no entries and is pruned, the first column is then empty and pruned, and
                // [[B]] remains.
                ArrayList filledColumns = new ArrayList();
                Iterator prunedColumnIterator = prunedColumns.iterator();
                while (prunedColumnIterator.hasNext()) {
                  Object prunedColumn = prunedColumnIterator.next();
                  if (!((List) prunedColumn).isEmpty()) {
                    filledColumns.add(prunedColumn);
                  }
                }
                // The exception is raised only when no column survives pruning, and it drops the
                // slide through the catch below.
                if (filledColumns.isEmpty()) {
                  throw new IllegalArgumentException("Página de carta vacía");
                }
                // Title and localName use the same fallbacks as menu_grid. style is passed as
                // decoded, and accent only becomes null when blank, with no hex check here.
                outcome =
                    new MenuPage(
                        menuPageSlideDto.getId(),
                        StringsKt.isBlank(menuPageSlideDto.getTitle())
                            ? "Nuestra carta"
                            : menuPageSlideDto.getTitle(),
                        nullIfBlank(menuPageSlideDto.getPageLabel()),
                        StringsKt.isBlank(menuPageSlideDto.getLocalName())
                            ? defaultLocal
                            : menuPageSlideDto.getLocalName(),
                        filledColumns,
                        clampDuration(menuPageSlideDto.getDurationSec()),
                        menuPageSlideDto.getStyle(),
                        nullIfBlank(menuPageSlideDto.getAccent()));
                break;
              }
              outcome = null;
              break;
            case 3107:
              // An ad needs an image or a video. When both are blank or missing the method returns
              // null at once, which skips the slide like a failure but without going through the
              // catch.
              if (type.equals("ad")) {
                AdSlideDto adSlideDto =
                    jsonDecoder.decodeFromJsonElement(AdSlideDto.Companion.serializer(), jsonObject);
                String imageUrl = nullIfBlank(adSlideDto.getImageUrl());
                String videoUrl = nullIfBlank(adSlideDto.getVideoUrl());
                if (imageUrl == null && videoUrl == null) {
                  return null;
                }
                // campaignId is read as a raw JSON element. A string or number primitive gives its
                // text, so 42 and "42" both give "42". A JSON null, object, array or missing value
                // gives an empty string.
                JsonElement campaignId = adSlideDto.getCampaignId();
                JsonPrimitive campaignPrimitive =
                    campaignId instanceof JsonPrimitive ? (JsonPrimitive) campaignId : null;
                String campaign = campaignPrimitive != null ? JsonElementKt.getContentOrNull(campaignPrimitive) : null;
                outcome =
                    new AdItem(
                        adSlideDto.getId(),
                        campaign == null ? "" : campaign,
                        imageUrl,
                        videoUrl,
                        adSlideDto.getAdvertiser(),
                        clampDuration(adSlideDto.getDurationSec()),
                        nullIfBlank(adSlideDto.getQrUrl()),
                        nullIfBlank(adSlideDto.getQrLabel()));
                break;
              }
              outcome = null;
              break;
            case 3377875:
              if (type.equals("news")) {
                // Only the blank checks on the optional strings apply; title and publishedAt pass
                // through unchanged.
                NewsSlideDto newsSlideDto =
                    jsonDecoder.decodeFromJsonElement(NewsSlideDto.Companion.serializer(), jsonObject);
                outcome =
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
              outcome = null;
              break;
            case 7124172:
              if (type.equals("sports_agenda")) {
                SportsAgendaSlideDto sportsAgendaSlideDto =
                    jsonDecoder.decodeFromJsonElement(
                        SportsAgendaSlideDto.Companion.serializer(), jsonObject);
                // Every match goes through parseMatch with no filtering, so an exception there
                // drops the whole agenda rather than a single match.
                Iterable matches = sportsAgendaSlideDto.getMatches();
                ArrayList matchList = new ArrayList(CollectionsKt.collectionSizeOrDefault(matches, 10));
                Iterator matchIterator = matches.iterator();
                while (matchIterator.hasNext()) {
                  matchList.add(parseMatch((SportsMatchDto) matchIterator.next()));
                }
                // An agenda with no matches throws here and is skipped through the catch.
                if (matchList.isEmpty()) {
                  throw new IllegalArgumentException("Agenda sin partidos");
                }
                // A blank title falls back to "Próximos partidos", a blank tagline to "Lo vemos
                // aquí" and a blank localName to defaultLocal.
                outcome =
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
                        matchList,
                        clampDuration(sportsAgendaSlideDto.getDurationSec()));
                break;
              }
              outcome = null;
              break;
            case 96891546:
              if (type.equals("event")) {
                EventSlideDto eventSlideDto =
                    jsonDecoder.decodeFromJsonElement(EventSlideDto.Companion.serializer(), jsonObject);
                // posterRatio is narrowed from double to float, or is null when absent. typeColor
                // is kept only when isHexColor accepts it. A tile is built only when present with
                // a non-blank day; its prefix becomes null when blank, while month and weekday
                // pass as decoded.
                outcome =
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
                            ? (StringsKt.isBlank(eventSlideDto.getTile().getDay())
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
              outcome = null;
              break;
            case 112202875:
              if (type.equals("video")) {
                VideoSlideDto videoSlideDto =
                    jsonDecoder.decodeFromJsonElement(VideoSlideDto.Companion.serializer(), jsonObject);
                // Like news, only the blank checks on the optional strings apply, and the title
                // passes unchanged.
                outcome =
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
              outcome = null;
              break;
            case 149694725:
              if (type.equals("sports_match")) {
                // The single match goes through parseMatch, so an exception there drops this
                // slide. The live value is passed straight from the slide DTO and is separate from
                // the in-play flag that parseMatch derives from the match status.
                SportsMatchSlideDto sportsMatchSlideDto =
                    jsonDecoder.decodeFromJsonElement(
                        SportsMatchSlideDto.Companion.serializer(), jsonObject);
                outcome =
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
              outcome = null;
              break;
            case 433973505:
              if (type.equals("event_board")) {
                EventBoardSlideDto eventBoardSlideDto =
                    jsonDecoder.decodeFromJsonElement(
                        EventBoardSlideDto.Companion.serializer(), jsonObject);
                Iterable events = eventBoardSlideDto.getEvents();
                ArrayList keptEvents = new ArrayList();
                Iterator eventIterator = events.iterator();
                while (eventIterator.hasNext()) {
                  Object next = eventIterator.next();
                  EventCardDto eventCardDto = (EventCardDto) next;
                  // Cards are kept only when neither poster URL nor title is blank; the rest
                  // are dropped silently.
                  if (!StringsKt.isBlank(eventCardDto.getPosterUrl())
                      && !StringsKt.isBlank(eventCardDto.getTitle())) {
                    keptEvents.add(next);
                  }
                }
                // Built only from cards that passed the filter. A blank typeLabel falls back to
                // "Agenda", dateShort is passed as decoded, and typeColor is kept only when
                // isHexColor accepts it.
                ArrayList eventCards = new ArrayList(CollectionsKt.collectionSizeOrDefault(keptEvents, 10));
                Iterator keptEventIterator = keptEvents.iterator();
                while (keptEventIterator.hasNext()) {
                  EventCardDto cardDto = (EventCardDto) keptEventIterator.next();
                  String id = cardDto.getId();
                  String title = cardDto.getTitle();
                  String posterUrl = cardDto.getPosterUrl();
                  Float posterRatio =
                      cardDto.getPosterRatio() != null
                          ? Float.valueOf((float) cardDto.getPosterRatio().doubleValue())
                          : null;
                  String typeLabel = cardDto.getTypeLabel();
                  if (StringsKt.isBlank(typeLabel)) {
                    typeLabel = "Agenda";
                  }
                  eventCards.add(
                      new EventCard(
                          id,
                          title,
                          posterUrl,
                          posterRatio,
                          typeLabel,
                          cardDto.getTypeColor() != null && isHexColor(cardDto.getTypeColor())
                              ? cardDto.getTypeColor()
                              : null,
                          cardDto.getDateShort(),
                          nullIfBlank(cardDto.getVenue()),
                          nullIfBlank(cardDto.getMunicipality()),
                          cardDto.getToday()));
                }
                // The emptiness check runs on the full filtered list, before CollectionsKt.take is applied
                // when building the item.
                if (eventCards.isEmpty()) {
                  throw new IllegalArgumentException("Cartelera vacía");
                }
                // CollectionsKt.take keeps at most the first 5 cards in input order: 7 valid cards
                // give the first 5, and 3 give all 3. The board title falls back to "Agenda" when
                // blank, while the subtitle is passed unchanged.
                outcome =
                    new EventBoardItem(
                        eventBoardSlideDto.getId(),
                        StringsKt.isBlank(eventBoardSlideDto.getTitle())
                            ? "Agenda"
                            : eventBoardSlideDto.getTitle(),
                        eventBoardSlideDto.getSubtitle(),
                        CollectionsKt.take(eventCards, 5),
                        clampDuration(eventBoardSlideDto.getDurationSec()));
                break;
              }
              outcome = null;
              break;
            case 717724430:
              if (type.equals("menu_featured")) {
                // The price check runs before any mapping, so a featured item with no prices
                // throws and is skipped. Each price is then copied as label and price with no
                // blank check.
                MenuFeaturedSlideDto menuFeaturedSlideDto =
                    jsonDecoder.decodeFromJsonElement(
                        MenuFeaturedSlideDto.Companion.serializer(), jsonObject);
                if (menuFeaturedSlideDto.getPrices().isEmpty()) {
                  throw new IllegalArgumentException("Destacado sin precio");
                }
                String id = menuFeaturedSlideDto.getId();
                String name = menuFeaturedSlideDto.getName();
                String description = nullIfBlank(menuFeaturedSlideDto.getDescription());
                String imageUrl = nullIfBlank(menuFeaturedSlideDto.getImageUrl());
                Iterable prices = menuFeaturedSlideDto.getPrices();
                ArrayList menuPrices =
                    new ArrayList(CollectionsKt.collectionSizeOrDefault(prices, 10));
                Iterator priceIterator = prices.iterator();
                while (priceIterator.hasNext()) {
                  MenuPriceDto menuPriceDto = (MenuPriceDto) priceIterator.next();
                  menuPrices.add(new MenuPrice(menuPriceDto.getLabel(), menuPriceDto.getPrice()));
                }
                String section = menuFeaturedSlideDto.getSection();
                String badge = menuFeaturedSlideDto.getBadge();
                // A blank badge falls back to "Recomendación de la casa" and a blank localName to
                // defaultLocal. section and tags pass as decoded.
                if (StringsKt.isBlank(badge)) {
                  badge = "Recomendación de la casa";
                }
                List tags = menuFeaturedSlideDto.getTags();
                String localName = defaultLocal;
                if (!StringsKt.isBlank(menuFeaturedSlideDto.getLocalName())) {
                  localName = menuFeaturedSlideDto.getLocalName();
                }
                outcome =
                    new MenuFeatured(
                        id,
                        name,
                        description,
                        imageUrl,
                        menuPrices,
                        section,
                        badge,
                        tags,
                        localName,
                        clampDuration(menuFeaturedSlideDto.getDurationSec()),
                        menuFeaturedSlideDto.getStyle(),
                        nullIfBlank(menuFeaturedSlideDto.getAccent()));
                break;
              }
              outcome = null;
              break;
            case 1223440372:
              if (type.equals("weather")) {
                // A blank place throws and drops the slide. The current, today and forecast values
                // are copied field by field with no range checks. The hourly and daily lists keep
                // their input order and may be empty.
                WeatherSlideDto weatherSlideDto =
                    jsonDecoder.decodeFromJsonElement(WeatherSlideDto.Companion.serializer(), jsonObject);
                if (StringsKt.isBlank(weatherSlideDto.getPlace())) {
                  throw new IllegalArgumentException("Tiempo sin lugar");
                }
                String id = weatherSlideDto.getId();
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
                // Today's lowest and highest temperatures.
                int todayMin = weatherSlideDto.getToday().getMin();
                int todayMax = weatherSlideDto.getToday().getMax();
                Iterable hours = weatherSlideDto.getHours();
                ArrayList hourly = new ArrayList(CollectionsKt.collectionSizeOrDefault(hours, 10));
                Iterator hourIterator = hours.iterator();
                while (hourIterator.hasNext()) {
                  WeatherHourDto weatherHourDto = (WeatherHourDto) hourIterator.next();
                  hourly.add(
                      new HourlyForecast(weatherHourDto.getLabel(), weatherHourDto.getTemp(), weatherHourDto.getIcon()));
                }
                Iterable days = weatherSlideDto.getDays();
                ArrayList daily =
                    new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
                Iterator dayIterator = days.iterator();
                while (dayIterator.hasNext()) {
                  WeatherDayDto weatherDayDto = (WeatherDayDto) dayIterator.next();
                  daily.add(
                      new DailyForecast(
                          weatherDayDto.getLabel(),
                          weatherDayDto.getMin(),
                          weatherDayDto.getMax(),
                          weatherDayDto.getIcon(),
                          weatherDayDto.getDescription(),
                          weatherDayDto.getRainMm()));
                }
                outcome =
                    new WeatherSlide(
                        id,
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
                        todayMin,
                        todayMax,
                        hourly,
                        daily,
                        clampDuration(weatherSlideDto.getDurationSec()));
                break;
              }
              outcome = null;
              break;
            case 1233099618:
              if (type.equals("welcome")) {
                WelcomeSlideDto welcomeSlideDto =
                    jsonDecoder.decodeFromJsonElement(WelcomeSlideDto.Companion.serializer(), jsonObject);
                outcome =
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
              outcome = null;
              break;
            case 1303501235:
              if (type.equals("local_menu")) {
                LocalMenuSlideDto localMenuSlideDto =
                    jsonDecoder.decodeFromJsonElement(LocalMenuSlideDto.Companion.serializer(), jsonObject);
                // Items with a blank name are dropped. Unlike menu_grid, an empty remaining list
                // does not reject the slide.
                Iterable items = localMenuSlideDto.getItems();
                ArrayList namedItems = new ArrayList();
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                  Object next = itemIterator.next();
                  if (!StringsKt.isBlank(((MenuItemDto) next).getName())) {
                    namedItems.add(next);
                  }
                }
                // Price and description become null when blank, while the name is known to be
                // non-blank after the filter above.
                ArrayList menuItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(namedItems, 10));
                Iterator namedItemIterator = namedItems.iterator();
                while (namedItemIterator.hasNext()) {
                  MenuItemDto menuItemDto = (MenuItemDto) namedItemIterator.next();
                  menuItems.add(
                      new MenuItem(
                          menuItemDto.getName(),
                          nullIfBlank(menuItemDto.getPrice()),
                          nullIfBlank(menuItemDto.getDescription())));
                }
                // LocalMenuItem takes the duration as its first argument, before the id, unlike
                // the other items built in this method.
                outcome =
                    new LocalMenuItem(
                        clampDuration(localMenuSlideDto.getDurationSec()),
                        localMenuSlideDto.getId(),
                        localMenuSlideDto.getTitle(),
                        nullIfBlank(localMenuSlideDto.getFooter()),
                        nullIfBlank(localMenuSlideDto.getImageUrl()),
                        nullIfBlank(localMenuSlideDto.getQrUrl()),
                        nullIfBlank(localMenuSlideDto.getQrLabel()),
                        menuItems);
                break;
              }
              outcome = null;
              break;
            case 1303710081:
              if (type.equals("local_text")) {
                LocalTextSlideDto localTextSlideDto =
                    jsonDecoder.decodeFromJsonElement(LocalTextSlideDto.Companion.serializer(), jsonObject);
                // accent is kept only when isHexColor accepts it, so "#FFF" or a color name
                // becomes null. Title and body pass unchanged.
                outcome =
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
              outcome = null;
              break;
            case 1750364039:
              if (type.equals("local_image")) {
                // A blank imageUrl returns null at once. A videoUrl alone does not keep this
                // slide, unlike the ad case.
                LocalImageSlideDto localImageSlideDto =
                    jsonDecoder.decodeFromJsonElement(LocalImageSlideDto.Companion.serializer(), jsonObject);
                if (StringsKt.isBlank(localImageSlideDto.getImageUrl())) {
                  return null;
                }
                outcome =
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
              outcome = null;
              break;
            // Any type string not handled above yields null, so new slide types are ignored until
            // a branch is added.
            default:
              outcome = null;
              break;
          }
        } catch (Throwable th) {
          // Each Throwable from decoding or from the explicit IllegalArgumentException checks ends
          // up here. It is wrapped with ResultKt.createFailure instead of being rethrown, so one
          // bad slide cannot abort the loop in parseManifest.
          outcome = ResultKt.createFailure(th);
        }
        // Un slide que no se pudo parsear se descarta
        Object item = outcome;
        // The failure marker is turned into null before the cast, so the ContentItem cast below
        // only ever sees a built item or null.
        if (outcome instanceof Result.Failure) {
          item = null;
        }
        ContentItem contentItem = (ContentItem) item;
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
    // The competition short name falls back to the full name when blank. For example a name "Copa"
    // with short "  " gives "Copa" for both.
    String id = matchDto.getId();
    boolean basketball = Intrinsics.areEqual(matchDto.getSport(), "baloncesto");
    String name = matchDto.getCompetition().getName();
    String shortName = nullIfBlank(matchDto.getCompetition().getShort());
    if (shortName == null) {
      shortName = matchDto.getCompetition().getName();
    }
    // The in-play flag is true only for status "en_juego" or "descanso"; any other status,
    // including null, gives false. Each team's short name falls back to its name when blank, and
    // the competition color is kept only when isHexColor accepts it. Both score values are null
    // together when score is absent, otherwise both are copied.
    return new Match(
        id,
        basketball,
        name,
        shortName,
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
