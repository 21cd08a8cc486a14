/*
 * Static helpers for the UI code: some open or close Compose runtime groups around a value
 * computed first, many build strings or hashes from mixed parts, and a few throw
 * ClassCastException depending on the argument. None of them keep state, so only the group helpers
 * carry an ordering rule: their start and end calls must match those of the composable that uses
 * them.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.Dp;
import androidx.lifecycle.w_2;

import java.util.List;

import app.layoutbox.y_2;

public abstract class ComposeUtils {

  /**
   * Ends a replaceable group, a node and then two more replaceable groups, so the caller must have
   * opened them in the reverse order.
   */
  public static void endGroups(Composer composer) {
    composer.endReplaceableGroup();
    composer.endNode();
    composer.endReplaceableGroup();
    composer.endReplaceableGroup();
  }

  public static MeasurePolicy measurePolicyWithStart(Alignment.Companion companion, v.a verticalArrangement, Composer composer, int changedInstance, int previousComposerGroup) {
  // The policy is computed with the companion's start alignment before the new group opens, so
  // that work belongs to the caller's current group rather than the one keyed by
  // previousComposerGroup.
  MeasurePolicy measurePolicy = y_2.a(verticalArrangement, companion.getStart(), composer, changedInstance);
  composer.startReplaceableGroup(previousComposerGroup);
  return measurePolicy;
  }

  public static int combineHash(List list, int container, int div2) {
  // Overflow wraps silently; for example a list hash of 10, container 3 and div2 31 give (10 + 3)
  // * 31 = 403.
  return (list.hashCode() + container) * div2;
  }

  public static J1.w_2 unsupportedState() {
    // The fresh instance built from 0 is returned only if this call returns normally.
    SnapshotStateMapKt.unsupported();
    return new J1.w_2(0);
  }

  /**
   * Both owner checks pass the owner with the same label to the same helper, so they behave alike.
   */
  public static void checkLifecycleOwner(w_2 owner) {
  f1.c_2.A(owner, "owner");
  }

  public static void checkViewModelOwner(w_2 owner) {
  f1.c_2.A(owner, "owner");
  }

  public static void throwIfNotNullSession(androidx.media.j_2 session) {
  // Null returns normally; any other value throws, whatever its type.
  if (session != null) {
    throw new ClassCastException();
  }
  }

  public static void throwIfNotNull(Object value) {
  if (value != null) {
    throw new ClassCastException();
  }
  }

  public static void throwClassCast(Object value) {
  // Throws for every argument, null included; the value is never read.
  throw new ClassCastException();
  }

  public static J1.w_2 composeError(String message) {
    ComposerKt.composeRuntimeError(message.toString());
    return new J1.w_2(0);
  }

  public static v.e_2 rememberDp(float item, Composer composer, int index) {
  // A new wrapper is built on each call, and it is created before the group keyed by index opens.
  v.e_2 dpValue = new v.e_2(item);
  composer.startReplaceableGroup(index);
  return dpValue;
  }

  public static StringBuilder builderFromMixed(String argument, int index, String value) {
    // Returns the unfinished builder so the caller can keep appending; for example ("a", 2, "b")
    // holds "a2b".
    return new StringBuilder(argument).append(index).append(value);
  }

  public static String concatInt(String set, int name) {
    return new StringBuilder(set).append(name).toString();
  }

  public static String concatIntString(String prefix, int size, String argument) {
    return new StringBuilder(prefix).append(size).append(argument).toString();
  }

  public static String concatLong(String key, long value) {
    return new StringBuilder(key).append(value).toString();
  }

  public static String concatStrings(String first, String second) {
    return first + second;
  }

  public static String concatThree(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third).toString();
  }

  public static StringBuilder newBuilderChecked(String argument, String value) {
    // Neither string is appended, so the returned builder is always empty.
    f1.c_2.y(argument, value);
    return new StringBuilder();
  }

  public static StringBuilder newBuilderFrom(String value) {
    return new StringBuilder().append(value);
  }

  public static String concatIntStringInt(String name, int length, String stem, int index) {
    return new StringBuilder(name).append(length).append(stem).append(index).toString();
  }

  public static String concatTwo(String label, String text) {
    return new StringBuilder(label).append(text).toString();
  }

  public static void appendFour(StringBuilder builder, int length, String value, String count, String index) {
    builder.append(length).append(value).append(count).append(index);
  }

  public static String appendLongAndBuild(StringBuilder builder, long value, String index) {
    // Mutates the caller's builder; a builder holding "id=" with 42 and ";" yields "id=42;".
    builder.append(value).append(index);
    return builder.toString();
  }

  public static String appendFourAndBuild(StringBuilder builder, int stream, String value, String stem, String index) {
    return builder.append(stream).append(value).append(stem).append(index).toString();
  }

  public static String concatMixed(String value, int length, String format, int index, String count) {
    return new StringBuilder(value).append(length).append(format).append(index).append(count).toString();
  }

  public static String appendCharAndBuild(StringBuilder builder, String value, char c) {
    builder.append(value).append(c);
    return builder.toString();
  }

  public static String concatChar(String prefix, String size, char argument) {
    return new StringBuilder(prefix).append(size).append(argument).toString();
  }

  public static void addPadding(float height, Modifier.Companion clip, Composer composer, int index) {
    // The float height is wrapped as a Dp before it is combined with the modifier and emitted with
    // the composer and index.
    androidx.compose.foundation.layout.a.a(androidx.compose.foundation.layout.c_2.c(clip,
        Dp.constructor_impl(height)), composer, index);
  }

  public static int hashCode4(int stream, int member, int result, int name) {
    // The helper result and the three ints are summed in int arithmetic, which wraps on overflow.
    return androidx.datastore.preferences.protobuf.p_2.E(stream) + member + result + name;
  }

  public static int aggregateChildKinds(LayoutNode node) {
    // Reads the child-kind bit set aggregated on the head of the node's node chain.
    return node.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
  }

}
