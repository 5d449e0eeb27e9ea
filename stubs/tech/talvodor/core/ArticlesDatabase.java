// Stand-in for the renamed outside-library owner object that CacheKey carries (only its identity is used).
package tech.talvodor.core;

public class ArticlesDatabase {
}
