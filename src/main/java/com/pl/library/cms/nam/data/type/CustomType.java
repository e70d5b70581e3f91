package com.pl.library.cms.nam.data.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Custom GraphQL scalar types and the Java classes they map to.
 */
public enum CustomType implements ScalarType {
  /**
   * The GraphQL {@code ID} scalar, represented as a {@link String}.
   */
  ID {
    @Override
    public String typeName() {
      // Must match the scalar's name in the GraphQL schema; values of this type are read as plain
      // strings.
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  };

  @Override
  public abstract String typeName();

  @Override
  public abstract String className();
}
