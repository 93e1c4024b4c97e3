/*
 * Holds two fixed message tables indexed 0 to 6. It picks Russian only for the exact code "ru" and
 * English for anything else, including null.
 */
package WorldGuard;

public class lang {

    private final String lang;

    private String[] ru = {
        "Поиск региона.",
        "Регион не найден!",
        "Регион % обнаружен.",
        "Установка флага %.",
        "Установка флага % отменена.",
        "Установка флагов завершена!",
        "Автоматическая установка флагов начнётся через десять секунд!"
    };
    private String[] en = {
        "Searching for region.",
        "Region not finded!",
        "Region by name % is finded.",
        "Setting flag %.",
        "Setting flag % aborted.",
        "Setting flags is compleated!",
        "Automatic flag setting started in 10 seconds!"
    };

    /**
     * An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public String get(int i) {
        if ("ru".equals(lang)) {
            return ru[i];
        } else {
            return en[i];
        }

    }

    lang(String lang) {
        this.lang = lang;
    }
}
