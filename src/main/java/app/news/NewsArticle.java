/*
 * Holds one fully parsed article: its title, optional subtitle, the ordered list of text blocks,
 * optional image, caption, author, publication time and category, and its url. equals and hashCode
 * cover all nine fields, so two articles parsed from identical JSON compare equal, and the blocks
 * compare element by element through NewsBlock.equals. hashCode treats the nullable fields as 0
 * but reads title, blocks and url directly, so those three must be non-null. toString prints the
 * fields under labels that differ from the field names.
 */
package app.news;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NewsArticle {
    public final String author;
    public final List<NewsBlock> blocks;
    public final String category;
    public final String imageCaption;
    public final String imageUrl;
    public final String publishedAt;
    public final String subtitle;
    public final String title;
    public final String url;

    public NewsArticle(String title, String subtitle, ArrayList<NewsBlock> blocks, String imageUrl, String imageCaption, String author, String publishedAt, String category, String url) {
        this.title = title;
        this.subtitle = subtitle;
        // The list is stored as it is passed, so any later change the caller makes to it shows
        // through this article and alters its equals and hashCode.
        this.blocks = blocks;
        this.imageUrl = imageUrl;
        this.imageCaption = imageCaption;
        this.author = author;
        this.publishedAt = publishedAt;
        this.category = category;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsArticle)) {
            return false;
        }
        NewsArticle newsArticle = (NewsArticle) obj;
        return Intrinsics.areEqual(this.title, newsArticle.title) && Intrinsics.areEqual(this.subtitle, newsArticle.subtitle) && Intrinsics.areEqual(this.blocks, newsArticle.blocks) && Intrinsics.areEqual(this.imageUrl, newsArticle.imageUrl) && Intrinsics.areEqual(this.imageCaption, newsArticle.imageCaption) && Intrinsics.areEqual(this.author, newsArticle.author) && Intrinsics.areEqual(this.publishedAt, newsArticle.publishedAt) && Intrinsics.areEqual(this.category, newsArticle.category) && Intrinsics.areEqual(this.url, newsArticle.url);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before the next field is added, so the same
        // field values in another order give a different hash.
        int result = this.title.hashCode() * 31;
        String subtitle = this.subtitle;
        result = (this.blocks.hashCode() + ((result + (subtitle == null ? 0 : subtitle.hashCode())) * 31)) * 31;
        String imageUrl = this.imageUrl;
        result = (result + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String imageCaption = this.imageCaption;
        result = (result + (imageCaption == null ? 0 : imageCaption.hashCode())) * 31;
        String author = this.author;
        result = (result + (author == null ? 0 : author.hashCode())) * 31;
        String publishedAt = this.publishedAt;
        result = (result + (publishedAt == null ? 0 : publishedAt.hashCode())) * 31;
        String category = this.category;
        return this.url.hashCode() + ((result + (category != null ? category.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // The printed labels differ from the field names, so subtitle appears as entradilla and
        // imageCaption as pieFoto.
        StringBuilder sb = new StringBuilder("NoticiaCompleta(titulo=");
        sb.append(this.title);
        sb.append(", entradilla=");
        sb.append(this.subtitle);
        sb.append(", bloques=");
        sb.append(this.blocks);
        sb.append(", imagenUrl=");
        sb.append(this.imageUrl);
        sb.append(", pieFoto=");
        sb.append(this.imageCaption);
        sb.append(", autor=");
        sb.append(this.author);
        sb.append(", publicadaEn=");
        sb.append(this.publishedAt);
        sb.append(", categoria=");
        sb.append(this.category);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }
}
