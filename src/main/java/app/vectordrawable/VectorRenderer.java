/*
 * Holds a vector image's group tree and draws it onto a canvas. drawTree walks the groups depth
 * first, composing each group's local matrix onto the inherited one. Each path child is rendered
 * either as a clip or as a filled and stroked shape, scaled from viewport units to the requested
 * size. The render paths, matrix, paints and path measure are scratch objects reused for every
 * path, so each draw overwrites them. Alpha is held as an int from 0 to 255 and exposed as a float
 * through accessors.
 */
package app.vectordrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorRenderer {

  public static final Matrix IDENTITY_MATRIX = new Matrix();

  public Paint strokePaint;
  public Paint fillPaint;
  /**
   * Stored from 0 to 255; getAlpha divides by 255, so the default reads back as 1.0.
   */
  public int rootAlpha = 255;
  public float baseWidth = 0.0f;
  public float baseHeight = 0.0f;
  /**
   * drawTree divides the target size by these values, so they must be positive before drawing.
   */
  public float viewportWidth = 0f;
  public float viewportHeight = 0f;
  public Boolean autoMirrored = null;
  public String rootName = null;

  public final VectorGroup rootGroup;
  public final o.f_2 namedChildren = new o.f_2(0);
  public final Path renderPath;
  public final Path renderClipPath;
  public final Matrix renderMatrix = new Matrix();
  public PathMeasure pathMeasure;

  public VectorRenderer() {
    this.rootGroup = new VectorGroup();
    this.renderPath = new Path();
    this.renderClipPath = new Path();
  }

  /** Copy constructor; registers the copy under its root name when it has one. */
  public VectorRenderer(VectorRenderer other) {
    // Field initializers run before this body, so namedChildren already exists when it is handed
    // to the group copy.
    this.rootGroup = new VectorGroup(other.rootGroup, namedChildren);
    this.renderPath = new Path(other.renderPath);
    this.renderClipPath = new Path(other.renderClipPath);
    this.baseWidth = other.baseWidth;
    this.baseHeight = other.baseHeight;
    this.viewportWidth = other.viewportWidth;
    this.viewportHeight = other.viewportHeight;
    this.rootAlpha = other.rootAlpha;
    this.rootName = other.rootName;
    if (rootName != null) {
      namedChildren.put(rootName, this);
    }
    this.autoMirrored = other.autoMirrored;
  }

  public float getAlpha() {
    return getRootAlpha() / 255f;
  }

  public int getRootAlpha() {
    return rootAlpha;
  }

  public void setAlpha(float alpha) {
    // The cast truncates, so 0.5f becomes 127 rather than 128.
    setRootAlpha((int) (alpha * 255));
  }

  public void setRootAlpha(int alpha) {
    rootAlpha = alpha;
  }

  public final void drawTree(
      VectorGroup group, Matrix stackedTransform, Canvas canvas, int offsetX, int offsetY) {
    // The local matrix is pre-concatenated, so points pass through the group's own transform first
    // and then through the parent's.
    group.stackMatrix.set(stackedTransform);
    Matrix stackMatrix = group.stackMatrix;
    stackMatrix.preConcat(group.localMatrix);
    // Clips applied by path children last only until the matching restore, so they affect this
    // group's later children and nested groups only.
    canvas.save();

    for (int index = 0; index < group.children.size(); index++) {
      VectorNode node = (VectorNode) group.children.get(index);
      if (node instanceof VectorGroup) {
        drawTree((VectorGroup) node, stackMatrix, canvas, offsetX, offsetY);
      } else if (node instanceof VectorPath) {
        VectorPath pathNode = (VectorPath) node;
        // The offsets act as the target size; for example 48 over a viewport of 24 gives a scale
        // of 2.
        float absoluteScaleX = (float) offsetX / viewportWidth;
        float absoluteScaleY = (float) offsetY / viewportHeight;
        float minScale = Math.min(absoluteScaleX, absoluteScaleY);
        Matrix pathRenderMatrix = renderMatrix;
        pathRenderMatrix.set(stackMatrix);
        // The viewport-to-pixel scale is applied after the group transform.
        pathRenderMatrix.postScale(absoluteScaleX, absoluteScaleY);
        float[] unitPoints = {0f, 1f, 1f, 0f}; // unit vectors (0, 1) and (1, 0)
        stackMatrix.mapVectors(unitPoints);
        float scaleX = (float) Math.hypot(unitPoints[0], unitPoints[1]);
        float scaleY = (float) Math.hypot(unitPoints[2], unitPoints[3]);
        // The unit vectors are mapped through the group transform, and skew is their cross
        // product, the area scale. For a uniform scale of 2 the vectors become (0,2) and (2,0), so
        // skew is -4, maxScale is 2 and strokeScale is 2.
        float skew = unitPoints[0] * unitPoints[3] - unitPoints[1] * unitPoints[2];
        float maxScale = Math.max(scaleX, scaleY);
        float strokeScale = 0;
        if (maxScale > 0) {
          strokeScale = Math.abs(skew) / maxScale;
        }
        // A zero strokeScale means the transform collapses everything to a line or a point, so the
        // path is neither drawn nor used as a clip.
        if (strokeScale != 0) {
          Path rawPath = renderPath;
          rawPath.reset();
          M.f_2[] pathData = pathNode.pathData;
          if (pathData != null) {
            M.f_2.b(pathData, rawPath);
          }
          Path finalPath = renderClipPath;
          finalPath.reset();
          if (pathNode instanceof ClipPath) {
            // A fillType of 0 selects winding, and any other value selects even-odd.
            finalPath.setFillType(pathNode.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
            finalPath.addPath(rawPath, pathRenderMatrix);
            canvas.clipPath(finalPath);
          } else {
            FullPath fullPath = (FullPath) pathNode;
            // Trim values of 0 and 1 mean the full path. With start 0.5, end 1.0 and offset 0.25,
            // the start becomes 0.75 and the end 0.25, so the wrap branch joins 0.75L to L with 0
            // to 0.25L.
            if (fullPath.trimStart != 0.0f || fullPath.trimEnd != 1.0f) {
              float trimStartValue = (fullPath.trimStart + fullPath.trimOffset) % 1.0f;
              float trimEndValue = (fullPath.trimEnd + fullPath.trimOffset) % 1.0f;
              // Created lazily and then reused for every trimmed path.
              if (pathMeasure == null) {
                pathMeasure = new PathMeasure();
              }
              pathMeasure.setPath(rawPath, false);
              float pathLength = pathMeasure.getLength();
              trimStartValue *= pathLength;
              trimEndValue *= pathLength;
              rawPath.reset();
              if (trimStartValue > trimEndValue) {
                pathMeasure.getSegment(trimStartValue, pathLength, rawPath, true);
                pathMeasure.getSegment(0f, trimEndValue, rawPath, true);
              } else {
                pathMeasure.getSegment(trimStartValue, trimEndValue, rawPath, true);
              }
              rawPath.rLineTo(0.0f, 0.0f);
            }
            finalPath.addPath(rawPath, pathRenderMatrix);
            L.d_2 fillSource = fullPath.fill;
            // A path is filled only when its source has a shader or a nonzero colour int.
            boolean needFill = (fillSource.a_2 != null) || (fillSource.c != 0);
            if (needFill) {
              if (fillPaint == null) {
                fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fillPaint.setStyle(Paint.Style.FILL);
              }
              Paint fillPaintLocal = fillPaint;
              Shader shader = fillSource.a_2;
              if (shader != null) {
                shader.setLocalMatrix(pathRenderMatrix);
                fillPaintLocal.setShader(shader);
                // With a shader, the alpha comes only from fillAlpha, rounded, so 0.5 gives 128.
                fillPaintLocal.setAlpha(Math.round(fullPath.fillAlpha * 255f));
              } else {
                fillPaintLocal.setShader(null);
                fillPaintLocal.setAlpha(0xff);
                // The colour keeps its RGB and has its alpha scaled; a colour alpha of 200 with
                // fillAlpha 0.5 gives 100.
                int fillAlpha = (int) (Color.alpha(fillSource.c) * fullPath.fillAlpha);
                int argbColor = fillSource.c;
                PorterDuff.Mode tintMode = VectorWrapperImpl.mode;
                fillPaintLocal.setColor((argbColor & 0x00ffffff) | (fillAlpha << 24));
              }
              // The paint is shared across paths, so any filter left from an earlier use is
              // cleared.
              fillPaintLocal.setColorFilter(null);
              finalPath.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
              canvas.drawPath(finalPath, fillPaintLocal);
            }
            L.d_2 strokeSource = fullPath.stroke;
            boolean needStroke = (strokeSource.a_2 != null) || (strokeSource.c != 0);
            if (needStroke) {
              if (strokePaint == null) {
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                strokePaint.setStyle(Paint.Style.STROKE);
              }
              Paint strokePaintLocal = strokePaint;
              // A null join or cap leaves whatever value the reused paint held from an earlier
              // path.
              if (fullPath.strokeJoin != null) {
                strokePaintLocal.setStrokeJoin(fullPath.strokeJoin);
              }
              if (fullPath.strokeCap != null) {
                strokePaintLocal.setStrokeCap(fullPath.strokeCap);
              }
              strokePaintLocal.setStrokeMiter(fullPath.strokeMiterLimit);
              Shader strokeShader = strokeSource.a_2;
              if (strokeShader != null) {
                strokeShader.setLocalMatrix(pathRenderMatrix);
                strokePaintLocal.setShader(strokeShader);
                strokePaintLocal.setAlpha(Math.round(fullPath.strokeAlpha * 255f));
              } else {
                strokePaintLocal.setShader(null);
                strokePaintLocal.setAlpha(0xff);
                int strokeAlpha = (int) (Color.alpha(strokeSource.c) * fullPath.strokeAlpha);
                int argbColor = strokeSource.c;
                PorterDuff.Mode tintMode = VectorWrapperImpl.mode;
                strokePaintLocal.setColor((argbColor & 0x00ffffff) | (strokeAlpha << 24));
              }
              strokePaintLocal.setColorFilter(null);
              // With strokeScale 2, minScale 2 and strokeWidth 1, the drawn width is 4 pixels.
              float finalStrokeWidth = strokeScale * minScale * fullPath.strokeWidth;
              strokePaintLocal.setStrokeWidth(finalStrokeWidth);
              canvas.drawPath(finalPath, strokePaintLocal);
            }
          }
        }
      }
    }

    // Pairs with the save above and removes this group's clips before the caller continues.
    canvas.restore();
  }

}
