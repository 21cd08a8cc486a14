package app.feed.model;

/** Tipo de diapositiva. */
public enum ContentKind {
    News,
    Pharmacy,
    SportsAgenda,
    SportsMatch,
    Event,
    EventBoard,
    MenuFeatured,
    MenuPage,
    Weather,
    Welcome,
    LocalMenu,
    LocalText,
    LocalImage,
    Video,
    Ad,
    Clock
}
