/*
 * Supplies the fixed profile questions and the choice lists for their answers. Each range list has
 * a string list mapped from it, so index i in the string list labels index i in the range list.
 */
package app.profile.options

/**
 * Every member is a fixed list built once, when the object is first accessed, so the derived
 * string lists never change afterwards.
 */
object ProfileOptions {
    val questions = listOf(
        "What's your highest degree?",
        "What is your height?",
        "What is your weight?",
        "What is your occupation?",
        "What is your monthly income?",
        "What is your hobby?",
        "When do you have time for a date every day?",
        "What do you like to do on the weekend?",
        "What kind of boy are you looking for?",
        "Can you accept a one night stand?"
    )

    val degrees = listOf(
        "High school",
        "Specialty",
        "Under graduate",
        "Master",
        "Doctor"
    )

    val heights = listOf(
        140..149,
        150..159,
        160..169,
        170..179,
        180..189
    )

    /**
     * Each label is built from the range's two ends, so 140..149 gives "140cm - 149cm".
     */
    val heightStrings = heights.map { "${it.first}cm - ${it.last}cm" }

    /**
     * Neighbouring weight ranges share an end, so 45 falls in both 40..45 and 45..50.
     */
    val weights = listOf(
        40..45,
        45..50,
        50..55,
        55..60,
        60..65,
        65..70,
        70..75,
        75..80,
        80..85,
        85..90
    )

    /**
     * Ends are joined by a hyphen with the unit at the end, so 85..90 gives "85-90kg".
     */
    val weightStrings = weights.map { "${it.first}-${it.last}kg" }

    val professions = listOf(
        "Waitress",
        "Model",
        "High school girls",
        "College student",
        "Housewife",
        "Secretary",
        "Assistant",
        "Baby-sitter",
        "Dancer",
        "Cleaner"
    )

    val incomes = listOf(
        1000..5000,
        5000..8000,
        8000..10000,
        10000..15000,
        15000..20000,
        20000..25000,
        25000..30000,
        30000..35000,
        50000..Int.MAX_VALUE
    )

    /**
     * Int.MAX_VALUE marks the open-ended top band, so 50000..Int.MAX_VALUE reads "more than
     * ₹50000", while 1000..5000 reads "₹1000 - ₹5000".
     */
    val incomeStrings = incomes.map {
        if (it.last == Integer.MAX_VALUE) "more than ₹${it.first}" else "₹${it.first} - ₹${it.last}"
    }

    val hobbies = listOf(
        "Sport",
        "Mountain Climbing",
        "Swimming",
        "Dancing",
        "Dating",
        "Gaming",
        "Sleeping",
        "Singing",
        "Reading",
        "Music",
        "Movies",
        "Bedding",
        "Traveling",
        "Surfing internet",
        "Riding",
        "Drinking",
        "Clubbing",
        "Shopping",
        "Cooking"
    )

    // one 6..8 slot, then hourly slots from 8 to 24
    val timeSlots = listOf(
        6..8,
        *(8..23).map { it..it + 1 }.toTypedArray()
    )

    /**
     * There are seventeen slots in all, and the last one, 23..24, reads "23:00 - 24:00".
     */
    val timeSlotStrings = timeSlots.map { "${it.first}:00 - ${it.last}:00" }

    val weekends = listOf(
        "Spending time with girlfriends",
        "Drink beer with the guys",
        "Stay home and play with your phone",
        "Date with a boy",
        "Go to the cinema alone."
    )

    val interests = listOf(
        "love",
        "travel",
        "dating",
        "drink",
        "friend",
        "cooking",
        "sexy",
        "dinner",
        "movie",
        "eating",
        "game",
        "climbing"
    )

    val oneNightStands = listOf(
        "Yes",
        "Maybe",
        "No"
    )

}
